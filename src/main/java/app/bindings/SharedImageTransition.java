package app.bindings;

import android.widget.ImageView;

/**
 * Puts url into imageView, while sharedImageView is passed on without the url.
 */
public final class SharedImageTransition {
    public static void bindSharedImage(ImageView imageView, String url, ImageView sharedImageView) {
        f7.c_2.h(imageView, url);
        o2.d_2.c(sharedImageView).a();
    }
}
