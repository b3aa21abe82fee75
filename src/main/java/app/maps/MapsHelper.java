/*
 * A set of independent static helpers: a Coil disk cache in the context's cache directory,
 * recursive deletion through an Okio file system, finding the Application behind wrapped contexts,
 * laying out and rendering views to bitmaps, interleaving strings, completing a Play services task
 * from a Status, starting coroutines with failures forwarded to their completion, and index checks
 * with descriptive messages. The methods share no state; deleteRecursively relies on sneakyThrow
 * to let checked failures escape.
 */
package app.maps;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.mylaps.eventapp.granfondohincapieseries.R;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Job;

import coil.disk.DiskCache;

import okio.FileSystem;
import okio.Path;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import kotlin.ResultKt;

import kotlin.collections.IntIterator;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.functions.Function2;

import kotlin.ranges.RangesKt;

import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class MapsHelper {

    /**
     * mkdirs runs first so the cache directory exists before the cache is built; its result is
     * ignored, so an existing directory is fine.
     */
    public static final DiskCache createDiskCache(FileSystem fileSystem, Context context, long maxSizeBytes) {
        File cacheDir = context.getCacheDir();
        cacheDir.mkdirs();
        return new DiskCache.Builder().directory(cacheDir).fileSystem(fileSystem).maxSizeBytes(maxSizeBytes).build();
    }

    /**
     * Deletes everything below path but leaves path itself; a path that does not exist counts as
     * already empty and returns quietly.
     */
    public static final void deleteRecursively(FileSystem fileSystem, Path path) {
        try {
            List<Path> children;
            try {
                children = fileSystem.list(path);
            } catch (FileNotFoundException unused) {
                return;
            }
            // keep deleting after a failure and report the first one at the end
            IOException failure = null;
            for (Path child : children) {
                try {
                    if (fileSystem.metadata(child).isDirectory()) {
                        // A directory child is emptied by recursion before its own delete, since
                        // Okio refuses to delete a non-empty directory.
                        deleteRecursively(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (IOException e) {
                    if (failure == null) {
                        failure = e;
                    }
                }
            }
            if (failure != null) {
                throw failure;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original IOException unchanged even though the method
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Unwraps ContextWrapper base contexts one level at a time until an Application appears; when
     * a base context is neither an Application nor a ContextWrapper, or is null, the loop ends and
     * the exception is thrown.
     */
    public static Application findApplication(Context context) {
        if (context instanceof Application) {
            return (Application) context;
        } else {
            Context current = context;
            while ((current instanceof ContextWrapper)) {
                Context baseContext = ((ContextWrapper) current).getBaseContext();
                if ((baseContext instanceof Application)) {
                    return (Application) baseContext;
                }
                current = baseContext;
            }
            throw new IllegalStateException("Could not find an Application in the given context: " + context);
        }
    }

    /**
     * Every child gets the same bounds, the whole rect, so the children are stacked on top of one
     * another; no children means nothing happens.
     */
    public static final void layoutChildren(ViewGroup viewGroup, Rect rect) {
        IntIterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
        while (iterator.hasNext()) {
            viewGroup.getChildAt(iterator.nextInt())
                    .layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    /**
     * first must be as long as second or exactly one character longer; for example "ace" and "bd"
     * give a, b, c, d, e, which is "abcde", while "ab" and "abc" throw.
     */
    public static String interleave(String first, String second) {
        int firstLength = first.length();
        int secondLength = second.length();
        if (firstLength - secondLength < 0 || firstLength - secondLength > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder builder = new StringBuilder(secondLength + firstLength);
        for (int i = 0; i < first.length(); i++) {
            builder.append(first.charAt(i));
            // This skips only on the last character of first, when first is the longer string.
            if (second.length() > i) {
                builder.append(second.charAt(i));
            }

        }
        return builder.toString();
    }

    /**
     * A status code of zero or below counts as success and completes the task with obj; any
     * positive code fails it with an ApiException wrapping the status.
     */
    public static void notifyResult(Status status, Object obj, TaskCompletionSource sink) {
        if (status.getStatusCode() <= 0) {
            sink.setResult(obj);
            return;
        }
        sink.setException(new ApiException(status));
    }

    /**
     * Resumes an already created continuation with Unit through its dispatcher; if that throws,
     * completion is resumed with the failure and the exception is still rethrown.
     */
    public static final void runAndResume(Continuation continuation, Continuation completion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE, null);
        } catch (Throwable e) {
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }

    /**
     * Creates a coroutine running block with obj as receiver and completion as its final
     * continuation, then intercepts and starts it so it runs on the context's dispatcher.
     */
    public static void runWithReceiver(Function2 block, Object obj, Continuation completion) {
        try {
            Continuation coroutine = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, obj, completion));
            DispatchedContinuationKt.resumeCancellableWith(coroutine, Unit.INSTANCE, null);
        } catch (Throwable e) {
            completion.resumeWith(ResultKt.createFailure(e));
            throw e;
        }
    }

    public static final Bitmap captureView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Both measure specs are EXACTLY 1024 pixels, so the view is sized to 1024 by 1024
        // whatever its own layout parameters say.
        view.measure(View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1024, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(\n        th\u2026ap.Config.ARGB_8888\n    )");
        Canvas canvas = new Canvas(createBitmap);
        // Shifting by the negative scroll offsets places the currently scrolled-to content at the
        // bitmap's origin.
        canvas.translate(-(float) view.getScrollX(), -(float) view.getScrollY());
        view.draw(canvas);
        return createBitmap;
    }

    /**
     * Accepts 0 <= index < size and returns index; for example index 5 with size 3 throws "index
     * (5) must be less than size (3)", and a negative size raises IllegalArgumentException only
     * when index is non-negative.
     */
    public static int checkElementIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index >= 0) {
                if (size < 0) {
                    throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
                }
                message = String.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            } else {
                message = String.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            }
            throw new IndexOutOfBoundsException(message);
        }
        return index;
    }

    /**
     * Accepts 0 <= start <= end <= size, so end equal to size is valid; start is checked first,
     * then end, then order, so start 4, end 2, size 5 gives "end index (2) must not be less than
     * start index (4)".
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        String message;
        if (start < 0 || end < start || end > size) {
            if (start >= 0 && start <= size) {
                if (end < 0 || end > size) {
                    message = badPositionIndex(end, size, "end index");
                } else {
                    message = String.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
                }
            } else {
                message = badPositionIndex(start, size, "start index");
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    public static String badPositionIndex(int index, int size, String description) {
        if (index < 0) {
            return String.format("%s (%s) must not be negative", description, Integer.valueOf(index));
        }
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
        }
        return String.format("%s (%s) must not be greater than size (%s)", description, Integer.valueOf(index), Integer.valueOf(size));
    }

    public static CompletableDeferred createHolder() {
        // The null parent means the deferred belongs to no job, so completing or cancelling it
        // affects no other job.
        return CompletableDeferredKt.CompletableDeferred((Job) null);
    }

    public static void setLifecycleOwner(View view, LifecycleOwner owner) {
        // Stores owner as the view's tag under this id, replacing any owner set before.
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public static boolean isNotUtf8Continuation(byte value) {
        // Java bytes are signed, and UTF-8 continuation bytes 0x80 to 0xBF are -128 to -65; so
        // 0xBF (-65) gives false, while 0xC0 (-64) and ASCII 'A' (65) give true.
        return value > -65;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable is thrown as is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
