package actions;

import imagepicker.ImagePicker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The take-photo option: takes a photo with the camera (the photo options dialog of observers/ObserverDispatcher kind 5).
 */
public final class PrimaryAction implements Function0<Unit> {
    public final ImagePicker imagePicker;
    public final int kind;

    public PrimaryAction(ImagePicker imagePicker, int kind) {
        this.imagePicker = imagePicker;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        imagePicker.takePhoto();
        return Unit.INSTANCE;
    }
}
