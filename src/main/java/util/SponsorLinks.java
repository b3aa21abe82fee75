package util;

import androidx.fragment.app.Fragment;

/** Opens links of a screen (article, contact) outside the app: {@link links.SponsorLinks#open}. */
public final class SponsorLinks {

    private SponsorLinks() {
    }

    /** Opens url in the app that handles it; without a url nothing happens. */
    public static void open(Fragment fragment, String url) {
        links.SponsorLinks.open(fragment, url);
    }
}
