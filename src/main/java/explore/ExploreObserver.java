package explore;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Collection;

import app.listeners.SecondaryActionClickListener;
import app.ui.binding.SocialLinkBinding;

import kotlin.collections.CollectionsKt;
import theme.ColorStatusTints;

import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.Icon;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.explore.ExploreFragment;

// Mode 0 observes the unread state, any other mode observes the contact info.
public final class ExploreObserver implements Observer {
    /**
     * Fixed at construction; selects which value type onChanged expects.
     */
    public final int mode;
    public final ExploreFragment fragment;
    
    public ExploreObserver(final ExploreFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(final Object o) {
        final int mode = this.mode;
        switch (mode) {
            default: {
                final ExploreFragment exploreFragment = this.fragment;
                final ContactInfo contactInfo = (ContactInfo)o;
                // Clears old rows first so each emission rebuilds the list rather than appending
                // duplicates; null info leaves it empty.
                exploreFragment.getBinding().socialLinksLayout.removeAllViews();
                if (contactInfo != null) {
                    final Iterable socialLinks = contactInfo.socialLinks;
                    if (socialLinks != null) {
                        int n = 0;
                        for (final Object next : socialLinks) {
                            final int n2 = n + 1;
                            // n only goes negative after wrapping past Integer.MAX_VALUE links.
                            if (n < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            final SocialLink socialLink = (SocialLink)next;
                            final SocialLinkBinding inflate = SocialLinkBinding.inflate(exploreFragment.getLayoutInflater(), exploreFragment.getBinding().socialLinksLayout);
                            final ImageView image = inflate.image;
                            Icon icon;
                            // A link without an icon falls back to GENERAL_SOCIAL.
                            if ((icon = socialLink.icon) == null) {
                                icon = Icon.GENERAL_SOCIAL;
                            }
                            image.setImageResource(icon.getImageRes());
                            inflate.image.setImageTintList(ColorStatusTints.INSTANCE.tint());
                            ((TextView)inflate.name).setText(socialLink.title);
                            final View status = inflate.status;
                            // The divider is hidden below the last link
                            int visibility;
                            // 0 is View.VISIBLE and 8 is View.GONE; for three links, indices 0 and
                            // 1 show the divider and index 2 hides it.
                            if (n != CollectionsKt.getLastIndex(contactInfo.socialLinks)) {
                                visibility = 0;
                            }
                            else {
                                visibility = 8;
                            }
                            status.setVisibility(visibility);
                            ((RelativeLayout)inflate.progress).setOnClickListener(new SecondaryActionClickListener(exploreFragment, socialLink, 3));
                            n = n2;
                        }
                    }
                }
                // Header and card appear only for a non-null, non-empty link list.
                final View discoverMoreHeader = exploreFragment.getBinding().discoverMoreHeader;
                boolean b2;
                Collection g2;
                if (contactInfo != null && (g2 = contactInfo.socialLinks) != null) {
                    b2 = !g2.isEmpty();
                }
                else {
                    b2 = false;
                }
                int visibility2;
                if (b2) {
                    visibility2 = 0;
                }
                else {
                    visibility2 = 8;
                }
                discoverMoreHeader.setVisibility(visibility2);
                final View socialCardView = exploreFragment.getBinding().socialCardView;
                boolean b3;
                Collection g3;
                if (contactInfo != null && (g3 = contactInfo.socialLinks) != null) {
                    b3 = !g3.isEmpty();
                }
                else {
                    b3 = false;
                }
                int visibility3;
                if (b3) {
                    visibility3 = 0;
                }
                else {
                    visibility3 = 8;
                }
                socialCardView.setVisibility(visibility3);
                return;
            }
            case 0: {
                final ExploreFragment exploreFragment = this.fragment;
                // A null value here would throw on booleanValue.
                final Boolean b3 = (Boolean)o;
                final View unreadIndicator = exploreFragment.getBinding().unreadIndicator;
                // 4 is View.INVISIBLE, so the indicator keeps its layout space when hidden.
                unreadIndicator.setVisibility(b3.booleanValue() ? 0 : 4);
                return;
            }
        }
    }
}
