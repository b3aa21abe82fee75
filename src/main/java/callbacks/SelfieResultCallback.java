package callbacks;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.selfie.SelfieFragment;

/**
 * Receives the photo of the selfie screen's capture (app/click/ClickHandler2 kind 8) and hands it
 * to the fragment, which hides the loading overlay and keeps the photo.
 */
public final class SelfieResultCallback implements Function1<Bitmap, Unit> {
    private final SelfieFragment fragment;

    public SelfieResultCallback(SelfieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Bitmap bitmap) {
        fragment.onPictureTaken(bitmap);
        return Unit.INSTANCE;
    }
}
