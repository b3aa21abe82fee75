package loader;

import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;

/** Callbacks that receive a loaded image. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Receives a bitmap once it is ready, or null when none could be made. As a map snapshot
     * callback it can be passed straight to {@code GoogleMap.snapshot}.
     */
    public interface BitmapCallback extends GoogleMap.SnapshotReadyCallback {
        void onBitmapReady(Bitmap bitmap);

        @Override
        default void onSnapshotReady(Bitmap bitmap) {
            onBitmapReady(bitmap);
        }
    }
}
