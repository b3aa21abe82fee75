package app.di3;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.w_2;

import coil.request.CachePolicy;
import coil.request.NullRequestDataException;
import coil.size.Scale;

import com.google.firebase.encoders.EncodingException;

import j$.util.concurrent.ConcurrentHashMap;

import j2.g_2;
import j2.k_2;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.f_2;

import o2.i_2;
import o2.j_2;
import o2.m_2;

import org.koin.core.logger.Level;

import rh.e_2;

/**
 * Fields are Object because each constructor stores different types. Each method casts to one
 * constructor's types, so calling it on an instance built by another constructor throws
 * ClassCastException.
 */
public final class ImageLoadingHelper {
    public final Object pending;
    public final Object owner;
    public final Object registry;

    public ImageLoadingHelper(Object owner, Object registry, Object pending) {
        this.owner = owner;
        this.registry = registry;
        this.pending = pending;
    }

    public ImageLoadingHelper(oh.b_2 _koin) {
        f7.c_2.i(_koin, "_koin");
        this.owner = _koin;
        this.registry = new ConcurrentHashMap();
        this.pending = new HashSet();
    }

    /**
     * The set is cleared on every call, so each pending entry runs at most once and a second call
     * does nothing.
     */
    public final void createEagerInstances() {
        if (!((HashSet) this.pending).isEmpty()) {
            if (((oh.b_2) this.owner).c.d(Level.DEBUG)) {
                ((oh.b_2) this.owner).c.a("Creating eager instances ...");
            }
            oh.b_2 koin = (oh.b_2) this.owner;
            rh.b_2 context = new rh.b_2(koin, koin.a.d);
            Iterator it = ((HashSet) this.pending).iterator();
            while (it.hasNext()) {
                ((e_2) it.next()).b(context);
            }
        }
        ((HashSet) this.pending).clear();
    }

    public final j2.d_2 errorResult(g_2 imageRequest, Throwable error) {
        Drawable drawable;
        // A NullRequestDataException first tries the K/J/M.l drawable and falls back to the
        // I/H/M.k drawable used for every other error.
        if (error instanceof NullRequestDataException) {
            drawable = o2.c_2.b(imageRequest, imageRequest.K, imageRequest.J, imageRequest.M.l);
            if (drawable == null) {
                drawable = o2.c_2.b(imageRequest, imageRequest.I, imageRequest.H, imageRequest.M.k);
            }
        } else {
            drawable = o2.c_2.b(imageRequest, imageRequest.I, imageRequest.H, imageRequest.M.k);
        }
        return new j2.d_2(drawable, imageRequest, error);
    }

    public final boolean isConfigAllowed(g_2 imageRequest, Bitmap.Config requestedConfig) {
        // Configs that o2.a_2.c rejects count as allowed, and the checks below apply only to the
        // rest.
        if (!o2.a_2.c(requestedConfig)) {
            return true;
        }
        if (!imageRequest.q) {
            return false;
        }
        l2.a_2 requestTarget = imageRequest.c;
        if (requestTarget instanceof l2.b_2) {
            View view = ((l2.b_2) requestTarget).n();
            // Refused only when the view is attached and not hardware-accelerated. A detached view
            // is allowed.
            return (view.isAttachedToWindow() && !view.isHardwareAccelerated()) ? false : true;
        }
        return true;
    }

    public final k_2 createOptions(g_2 imageRequest, k2.e_2 size) {
        // The requested config g is kept only when all three checks pass. Otherwise ARGB_8888 is
        // used.
        Bitmap.Config config = (imageRequest.l.isEmpty() || f_2.s(o2.d_2.a, imageRequest.g)) && isConfigAllowed(imageRequest, imageRequest.g) && ((w_2) this.pending).o(size) ? imageRequest.g : Bitmap.Config.ARGB_8888;
        // Caching is DISABLED unless settings.p is true.
        CachePolicy cachePolicy = ((m_2) this.registry).p ? imageRequest.v : CachePolicy.DISABLED;
        // Conversion requires an empty l and a config other than ALPHA_8.
        boolean allowConversion = imageRequest.r && imageRequest.l.isEmpty() && config != Bitmap.Config.ALPHA_8;
        k2.a_2 dimension = size.a;
        k2.a_2.b_2 marker = k2.a_2.b_2.a;
        // If either dimension equals the marker, scale is forced to FIT regardless of C.
        return new k_2(imageRequest.a, config, imageRequest.h, size, (f7.c_2.c(dimension, marker) || f7.c_2.c(size.b, marker)) ? Scale.FIT : imageRequest.C, o2.c_2.a(imageRequest), allowConversion, imageRequest.s, imageRequest.f, imageRequest.n, imageRequest.o, imageRequest.D, imageRequest.t, imageRequest.u, cachePolicy);
    }

    public final rh.c_2 resolveInstance(sa.b_2 clazz, vh.a_2 qualifier, vh.a_2 scopeQualifier) {
        f7.c_2.i(clazz, "clazz");
        f7.c_2.i(scopeQualifier, "scopeQualifier");
        String key = fc.h_2.c(clazz, qualifier, scopeQualifier);
        return (rh.c_2) ((Map) this.registry).get(key);
    }

    public final void encode(Object obj, OutputStream outputStream) throws IOException {
        i4.m_2 context = new i4.m_2(outputStream, (Map) this.owner, (Map) this.registry, (o6.c_2) this.pending);
        // Lookup uses the exact runtime class, so a subclass without its own entry throws
        // EncodingException.
        o6.a_2 encoder = (o6.c_2) ((Map) this.owner).get(obj.getClass());
        if (encoder != null) {
            encoder.a(obj, context);
            return;
        }
        throw new EncodingException("No encoder for " + obj.getClass());
    }

    public ImageLoadingHelper(z1.e_2 imageLoader, m_2 settings) {
        this.owner = imageLoader;
        this.registry = settings;
        int sdk = Build.VERSION.SDK_INT;
        // SDK below 26, or o2.b_2.a set, gives i_2(false). SDK 26 or 27 gives j_2, and 28 or
        // higher gives i_2(true).
        if (sdk >= 26 && !o2.b_2.a) {
            if (sdk != 26 && sdk != 27) {
                this.pending = new i_2(true);
            } else {
                this.pending = new j_2();
            }
        } else {
            this.pending = new i_2(false);
        }
    }
}
