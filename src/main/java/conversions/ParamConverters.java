package conversions;

import android.os.Bundle;

import java.util.Map;

import ext.ExtensionsKt;

/** Converts analytics parameters for the Java listeners. */
public final class ParamConverters {
    private ParamConverters() {
    }

    /** The parameters as a Bundle, as the Firebase logger takes them. */
    public static Bundle convert(Map<String, ?> params) {
        return ExtensionsKt.toBundle((Map<String, Object>) params);
    }
}
