package ui.observers;

import android.graphics.Bitmap;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.share_result.ShareResultFragment;
import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;

import support.CoroutineBuildersKt;
import kotlin.reflect.KProperty;
import collections.CollectionUtils;
import theme.ColorStatusTints;
import app.util.FeatureGate;
import render.ViewRenderer;
import dispatch.CoroutineDispatchers;
import loader.ImageLoader;

/**
 * Receives the loaded image for a participant and starts the share image task.
 */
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
        Participant participant = this.participant;
        KProperty<Object>[] properties = ShareResultFragment.delegatedProperties;
        // A null bitmap does nothing: no overlay is rendered and no task starts.
        if (bitmap != null) {
            // The overlay view is rendered for this participant; requireContext throws if the
            // fragment is no longer attached.
            Bitmap combined = FeatureGate.overlay(CollectionUtils.wrap(bitmap), CollectionUtils.wrap(ViewRenderer.toBitmap(ColorStatusTints.INSTANCE.shareOverlay().getOverlayView(shareResultFragment.requireContext(), participant))));
            ShareResultViewModel model = shareResultFragment.getViewModel();
            ShareImageHandler handler = new ShareImageHandler(shareResultFragment);
            // The combined bitmap and handler go to ShareBitmapTask on the background dispatcher.
            CoroutineBuildersKt.launch(androidx.activity.m_2.d(model), CoroutineDispatchers.background, new ShareBitmapTask(model, combined, handler, null), 2);
        }
    }
}
