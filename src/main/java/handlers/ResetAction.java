package handlers;

import imagepicker.ImagePicker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The reset option: removes the chosen image (the photo options dialog of observers/ObserverDispatcher kind 5).
 */
public final class ResetAction implements Function0<Unit> {
    public final ImagePicker imagePicker;
    public final int kind;

    public ResetAction(ImagePicker imagePicker, int kind) {
        this.imagePicker = imagePicker;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        imagePicker.reset();
        return Unit.INSTANCE;
    }
}
