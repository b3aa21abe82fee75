package selfie;

import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.selfie.SelfieViewModel;

/**
 * Receives the Uri of the saved selfie when it is shared on the timeline (app/observers/ClickRouter
 * kind 16) and emits it on the view model's imageUri, which opens the upload.
 */
public final class PageCallback implements Function1<Uri, Unit> {
    public final SelfieViewModel viewModel;

    public PageCallback(SelfieViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Uri uri) {
        viewModel.getMutableImageUri().setValue(uri);
        return Unit.INSTANCE;
    }
}
