package ui.observers;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import files.UriReader;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import nu.veldezo.event_core.feature.share_result.ShareResultViewModel;

import timber.log.Timber;

/**
 * Coroutine body that writes the share image to a temporary JPEG and hands its Uri to the
 * handler on the main thread. Runs on a background dispatcher; a failed write is logged and
 * nothing is shared.
 */
public final class ShareBitmapTask implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ShareResultViewModel viewModel;
    public final Bitmap bitmap;
    public final ShareImageHandler handler;

    public ShareBitmapTask(ShareResultViewModel viewModel, Bitmap bitmap, ShareImageHandler handler, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.bitmap = bitmap;
        this.handler = handler;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        try {
            File file = UriReader.INSTANCE.createTempFile();
            FileOutputStream outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 98, outStream);
            outStream.close();
            Uri uri = UriReader.INSTANCE.getUri(file);
            new Handler(Looper.getMainLooper()).post(() -> handler.invoke(uri));
        } catch (Exception e) {
            Timber.e(e);
        }
        return Unit.INSTANCE;
    }
}
