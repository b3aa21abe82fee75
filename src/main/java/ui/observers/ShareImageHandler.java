/*
 * Runs on the main thread once ShareBitmapTask has saved the share image, and opens a share
 * chooser for that Uri.
 */
package ui.observers;

import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ShareCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import nu.veldezo.event_core.feature.share_result.ShareResultFragment;

/**
 * Receives the saved share image and opens the app chooser for it, while the screen is still
 * attached.
 */
public final class ShareImageHandler implements Function1<Uri, Unit> {
    public final ShareResultFragment fragment;

    public ShareImageHandler(ShareResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Uri uri) {
        // A detached fragment has no activity. The Uri is then dropped instead of letting
        // requireActivity throw.
        if (fragment.getActivity() == null) {
            return Unit.INSTANCE;
        }
        // The read-permission flag lets the chosen app open the content Uri.
        Intent chooser = new ShareCompat.IntentBuilder(fragment.requireActivity())
                .setStream(uri)
                .setChooserTitle("Select app")
                .setType("image/*")
                .createChooserIntent()
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        fragment.startActivity(chooser);
        return Unit.INSTANCE;
    }
}
