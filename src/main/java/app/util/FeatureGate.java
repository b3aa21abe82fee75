/*
 * Static helpers for showing views only when required features are enabled, for coroutine delays
 * and completion states, and for combining bitmaps and exporting them as JPEG bytes. Result
 * helpers convert between Kotlin Result failures and the coroutine library's
 * CompletedExceptionally and CompletedWithCancellation states. The methods share no state.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

import kotlin.Result;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletedWithCancellation;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlinx.coroutines.JobSupportKt;

import features.FeatureFlags;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.ArraysKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nu.veldezo.event_core.global.Feature;

import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public class FeatureGate {
    /**
     * The view is available only if every listed feature is in FeatureFlags.enabledFeatures; an
     * empty array counts as available. When available it stays visible if already visible or
     * forceVisible is set, so an INVISIBLE view with forceVisible false becomes GONE; onAvailable
     * runs only when available.
     */
    public static final void updateVisibility(View view, Feature[] features, boolean forceVisible, Function1 onAvailable) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        boolean isFeatureAvailable = FeatureFlags.enabledFeatures.containsAll(
                ArraysKt.toList((Feature[]) Arrays.copyOf(features, features.length)));
        view.setVisibility(!isFeatureAvailable ? View.GONE : (forceVisible || view.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
        if (isFeatureAvailable) {
            onAvailable.invoke(view);
        }
    }

    public static final Object delay(long millis, Continuation continuation) {
        // A delay of zero or less returns at once without suspending.
        if (millis <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl<>(IntrinsicsKt.intercepted(continuation), 1);
        // Links the continuation to the caller's job so cancellation can resume it before the
        // delay ends.
        cancellable.initCancellability();
        // Long.MAX_VALUE means wait forever: nothing is scheduled, so only cancellation can resume
        // the caller.
        if (millis < Long.MAX_VALUE) {
            dispatcherOf(cancellable.getContext()).scheduleResumeAfterDelay(millis, cancellable);
        }
        Object result = cancellable.getResult();
        // COROUTINE_SUSPENDED means the caller is still waiting and must suspend; any other result
        // means it was already resumed.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final Delay dispatcherOf(CoroutineContext context) {
        CoroutineContext.Element element = context.get(ContinuationInterceptor.Key);
        Delay delay = element instanceof Delay ? (Delay) element : null;
        // Uses the dispatcher's own delay support when it implements Delay, otherwise the
        // library's default delay.
        return delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
    }

    public static final Bitmap overlay(Bitmap bitmap, Bitmap overlay) {
        Intrinsics.checkNotNullParameter(bitmap, "<this>");
        // A null overlay returns the same bitmap object, not a copy.
        if (overlay == null) {
            return bitmap;
        }
        // The new bitmap takes the base's size and config; the overlay is drawn unscaled at the
        // top-left corner, so any part beyond the base's bounds is clipped.
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(bitmap, new Matrix(), null);
        canvas.drawBitmap(overlay, new Matrix(), null);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "bmOverlay");
        return createBitmap;
    }

    public static final Object unboxResult(Object obj) {
        // Turns the coroutine library's failure state into a Kotlin Result failure holding the
        // same cause; any other value passes through.
        return obj instanceof CompletedExceptionally
                ? ResultKt.createFailure(((CompletedExceptionally) obj).cause)
                : obj;
    }

    /**
     * Runs block with receiver inside the scope coroutine, turning a thrown exception into a
     * failed state. If block did not suspend, the coroutine is completed once: a state still
     * waiting for children returns the suspended marker, a failed state rethrows its cause,
     * otherwise the unboxed value is returned.
     */
    public static final Object runSuspending(ScopeCoroutine coroutine, Object receiver, Function2 block) {
        Object result;
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            result = block.invoke(receiver, coroutine);
        } catch (Throwable e) {
            result = new CompletedExceptionally(e, false);
        }
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
            if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                if (state instanceof CompletedExceptionally) {
                    throw sneakyThrow(((CompletedExceptionally) state).cause);
                }
                suspended = JobSupportKt.unboxState(state);
            }
        }
        return suspended;
    }

    public static final byte[] toJpegBytes(Bitmap bitmap) {
        // Always scales to 1000 by 1000, so a non-square image is stretched to fit.
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 1000, 1000, true);
        Intrinsics.checkNotNullExpressionValue(createScaledBitmap, "createScaledBitmap(this, width, height, filter)");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();
        // Both the input bitmap and the scaled copy are recycled, so the caller must not use
        // bitmap after this call.
        bitmap.recycle();
        createScaledBitmap.recycle();
        Intrinsics.checkNotNullExpressionValue(bytes, "scaledByteArray");
        return bytes;
    }

    /**
     * A failure becomes CompletedExceptionally with its exception; a success with an onFailure
     * callback is paired with it in CompletedWithCancellation; a success with no callback is
     * returned as is.
     */
    public static final Object wrapResult(Object value, Function1 onFailure) {
        Throwable exception = value instanceof Result.Failure ? ((Result.Failure) value).exception : null;
        if (exception == null) {
            if (onFailure != null) {
                value = new CompletedWithCancellation(value, onFailure);
            }
        } else {
            value = new CompletedExceptionally(exception, false);
        }
        return value;
    }

    public static final char[] emptyChars = {};

    public static final Iterator arrayIterator(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return ArrayIteratorKt.iterator(array);
    }

    public static final char[] hexDigits = {48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};

    public static Thread mainThread;

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable unchanged; the return type only allows
        // throw sneakyThrow(...) at call sites.
        throw (T) thrown;
    }
}
