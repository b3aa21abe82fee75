package app.links;

import androidx.fragment.app.Fragment;

import links.SponsorLinks;

/** Opens a link of a screen (article, contact, social link) outside the app. */
public final class LinkExtensions {

    private LinkExtensions() {
    }

    /** Opens url in the app that handles it; without a url nothing happens. */
    public static void openUrl(Fragment fragment, String url) {
        SponsorLinks.open(fragment, url);
    }
}
