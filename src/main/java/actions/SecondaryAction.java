package actions;

import imagepicker.ImagePicker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The gallery option: picks a picture from the gallery (the photo options dialog of observers/ObserverDispatcher kind 5).
 */
public final class SecondaryAction implements Function0<Unit> {
    public final ImagePicker imagePicker;
    public final int kind;

    public SecondaryAction(ImagePicker imagePicker, int kind) {
        this.imagePicker = imagePicker;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        imagePicker.pickFromGallery();
        return Unit.INSTANCE;
    }
}
