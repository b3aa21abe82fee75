/*
 * Receives a loaded bitmap and merges it with a snapshot of the fragment's overlay view. It then
 * starts a background task in the view model's scope that takes the merged bitmap and a handler
 * tied to the fragment.
 */
package ui.observers;

import android.graphics.Bitmap;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;

import kotlinx.coroutines.BuildersKt;
import androidx.core.view.ViewKt;
import app.util.FeatureGate;
import kotlinx.coroutines.Dispatchers;
import loader.ImageLoader;

public final class ShareBitmapCallback implements ImageLoader.BitmapCallback {
    public final ShareResultFragment fragment;
    public final Participant participant;

    public ShareBitmapCallback(ShareResultFragment shareResultFragment, Participant participant) {
        this.fragment = shareResultFragment;
        this.participant = participant;
    }

    // Combines the loaded bitmap with the rendered overlay and hands it to the view model
    public void onBitmapReady(Bitmap bitmap) {
        ShareResultFragment shareResultFragment = this.fragment;
        // A null bitmap ends here: nothing is drawn or launched.
        if (bitmap != null) {
            // drawToBitmap snapshots the overlay view at its current size in ARGB_8888 and throws
            // if the view has not been laid out.
            Bitmap combined = FeatureGate.overlay(bitmap, ViewKt.drawToBitmap(shareResultFragment.getBinding().overlayImage, Bitmap.Config.ARGB_8888));
            ShareResultViewModel model = shareResultFragment.getViewModel();
            ShareImageHandler handler = new ShareImageHandler(shareResultFragment);
            // The task runs on the IO dispatcher inside viewModelScope, so it is cancelled when
            // the view model is cleared.
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ShareBitmapTask(model, combined, handler, null));
        }
    }
}
