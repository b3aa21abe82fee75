/*
 * Renders the explore fragment from observed LiveData values, choosing per instance whether an
 * emission is an unread flag or contact info. For contact info it rebuilds the social links list
 * from scratch, giving each row an icon, title, divider and click listener. It then shows or hides
 * the header and card around the list according to whether any links exist.
 */
package explore;

import android.view.View;
import android.widget.ImageView;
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
    public final int mode;
    public final ExploreFragment fragment;
    
    /**
     * The mode is fixed here, and onChanged casts each emitted value according to it, so an
     * observer built with the wrong mode for its LiveData fails with ClassCastException on the
     * first emission.
     */
    public ExploreObserver(final ExploreFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }
    
    @Override
    public final void onChanged(final Object o) {
        switch (this.mode) {
            default: {
                final ExploreFragment exploreFragment = this.fragment;
                final ContactInfo contactInfo = (ContactInfo)o;
                // Old rows are cleared first so each emission replaces the list instead of
                // appending to it; null contact info or a null link list leaves the layout empty.
                exploreFragment.getBinding().socialLinksLayout.removeAllViews();
                if (contactInfo != null) {
                    final Iterable socialLinks = contactInfo.socialLinks;
                    if (socialLinks != null) {
                        // linkIndex counts rows by hand so each row can be compared with the last
                        // index when its divider is chosen.
                        int linkIndex = 0;
                        for (final Object next : socialLinks) {
                            final int nextIndex = linkIndex + 1;
                            // linkIndex only goes negative after wrapping past Integer.MAX_VALUE links.
                            if (linkIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            final SocialLink socialLink = (SocialLink)next;
                            final SocialLinkBinding linkBinding = SocialLinkBinding.inflate(exploreFragment.getLayoutInflater(), exploreFragment.getBinding().socialLinksLayout);
                            final ImageView image = linkBinding.image;
                            Icon icon;
                            // A link without an icon falls back to the general social icon, so
                            // every row shows an image.
                            if ((icon = socialLink.icon) == null) {
                                icon = Icon.GENERAL_SOCIAL;
                            }
                            image.setImageResource(icon.getImageRes());
                            linkBinding.image.setImageTintList(ColorStatusTints.INSTANCE.tint());
                            ((TextView)linkBinding.name).setText(socialLink.title);
                            final View status = linkBinding.status;
                            // The divider is hidden below the last link
                            int dividerVisibility;
                            // For three links, indices 0 and 1 show the divider and index 2 hides it.
                            if (linkIndex != CollectionsKt.getLastIndex(contactInfo.socialLinks)) {
                                dividerVisibility = View.VISIBLE;
                            }
                            else {
                                dividerVisibility = View.GONE;
                            }
                            status.setVisibility(dividerVisibility);
                            // The row's progress view gets the click handler, built from the
                            // fragment, this link and mode 3.
                            linkBinding.progress.setOnClickListener(new SecondaryActionClickListener(exploreFragment, socialLink, 3));
                            linkIndex = nextIndex;
                        }
                    }
                }
                final View discoverMoreHeader = exploreFragment.getBinding().discoverMoreHeader;
                boolean showHeader;
                Collection headerLinks;
                // The header is shown only when the contact info and its link list are both
                // non-null and the list has at least one link; null info, a null list and an empty
                // list all give GONE.
                if (contactInfo != null && (headerLinks = contactInfo.socialLinks) != null) {
                    showHeader = !headerLinks.isEmpty();
                }
                else {
                    showHeader = false;
                }
                int headerVisibility;
                if (showHeader) {
                    headerVisibility = View.VISIBLE;
                }
                else {
                    headerVisibility = View.GONE;
                }
                discoverMoreHeader.setVisibility(headerVisibility);
                final View socialCardView = exploreFragment.getBinding().socialCardView;
                boolean showCard;
                Collection cardLinks;
                // The card repeats the header's test, so for a given emission the two are visible
                // or gone together.
                if (contactInfo != null && (cardLinks = contactInfo.socialLinks) != null) {
                    showCard = !cardLinks.isEmpty();
                }
                else {
                    showCard = false;
                }
                int cardVisibility;
                if (showCard) {
                    cardVisibility = View.VISIBLE;
                }
                else {
                    cardVisibility = View.GONE;
                }
                socialCardView.setVisibility(cardVisibility);
                return;
            }
            case 0: {
                final ExploreFragment exploreFragment = this.fragment;
                // The cast value must be a non-null Boolean, since booleanValue is called on it
                // directly.
                final Boolean hasUnread = (Boolean)o;
                final View unreadIndicator = exploreFragment.getBinding().unreadIndicator;
                // INVISIBLE keeps the indicator's layout space when hidden.
                unreadIndicator.setVisibility(hasUnread.booleanValue() ? View.VISIBLE : View.INVISIBLE);
                return;
            }
        }
    }
}
