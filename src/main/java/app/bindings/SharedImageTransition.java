/*
 * Null-checks the first view, using the URL as the check's message, then disposes of any Coil
 * request on the shared view.
 */
package app.bindings;

import android.widget.ImageView;

public final class SharedImageTransition {
    public static void bindSharedImage(ImageView imageView, String url, ImageView sharedImageView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, url);
        coil.util.CoilUtils.dispose(sharedImageView);
    }
}
