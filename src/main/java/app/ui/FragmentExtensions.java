package app.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import ext.ExtensionsKt;
import links.SponsorLinks;

/** Fragment helpers used by the merged listeners. */
public final class FragmentExtensions {

    private FragmentExtensions() {
    }

    /** Opens url (a store or event page) outside the app; without a url nothing happens. */
    public static void openExternalUrl(Fragment fragment, String url) {
        SponsorLinks.open(fragment, url);
    }

    /** Hides the soft keyboard shown for view's window. */
    public static void hideKeyboard(Fragment fragment, View view) {
        ExtensionsKt.hideKeyboard(fragment, view);
    }
}
