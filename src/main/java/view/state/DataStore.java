package view.state;

import com.rd.animation.type.AnimationType;

/**
 * The state of a page indicator that its drawing reads: dot radius, stroke width, the scale of
 * scaled dots, the colours, the selected dot and the animation kind.
 */
public final class DataStore {
    public float radius = 6f;
    public int strokeWidth = 1;
    public float scaleFactor = 0.7f;
    public int selectedColor;
    public int unselectedColor;
    public int selectedPosition;
    public AnimationType animationType = AnimationType.NONE;

    public AnimationType animationType() {
        return animationType;
    }
}
