package prefs;

import android.content.SharedPreferences;

import ext.ExtensionsKt;
import kotlin.Pair;

/** Writes to the app's preferences from the Java listeners. */
public final class PreferenceExtensions {

    private PreferenceExtensions() {
    }

    /** {@link ExtensionsKt#putTypedValue}: stores the pair's value under its key, with its type. */
    public static void put(SharedPreferences.Editor editor, Pair<String, ?> entry) {
        ExtensionsKt.putTypedValue(editor, (Pair<String, Object>) entry);
    }
}
