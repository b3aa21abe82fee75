package app.util;

import android.os.Bundle;

import java.util.Map;

import analytics.AnalyticsEventParams;

/** Turns analytics event parameters into the Bundle an analytics provider logs. */
public final class BundleUtils {

    private BundleUtils() {
    }

    /** {@link #toBundle(Map)} of the parameters' map. */
    public static Bundle toBundle(AnalyticsEventParams params) {
        return toBundle(params.toMap());
    }

    /** One entry per parameter; numbers and booleans keep their type, anything else is a string. */
    public static Bundle toBundle(Map<String, ?> params) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Long) {
                bundle.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Integer) {
                bundle.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(entry.getKey(), (Boolean) value);
            } else {
                bundle.putString(entry.getKey(), value != null ? value.toString() : null);
            }
        }
        return bundle;
    }
}
