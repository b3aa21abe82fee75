/*
 * Dispatches a click to one of five actions chosen by an integer kind, casting two untyped
 * payloads per branch. It relays a dialog's positive button before dismissing, reports an adapter
 * position, opens an article's detail screen, tracks and opens a social link from the explore
 * screen, or relays a photo dialog's second option before dismissing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import helpers.DialogBuilder;
import kotlin.jvm.functions.Function1;
import app.article.ArticleDirections;
import explore.ScreenViewTracker;
import app.links.LinkExtensions;
import app.navigation.Navigator;
import app.photo.PhotoDialogBuilder;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.article.GeneralArticleFragment;
import nu.veldezo.event_core.feature.explore.ExploreFragment;
import nu.veldezo.event_core.feature.explore.ExploreViewModel;

public final class SecondaryActionClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 3 have branches; any other value runs the photo dialog branch.
     */
    public final int kind;
    /**
     * Payloads must match the casts of the chosen kind; a mismatch throws ClassCastException on
     * click.
     */
    public final Object first;
    public final Object second;

    public SecondaryActionClickListener(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DialogBuilder builder = (DialogBuilder) this.first;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.second;
                // The positive listener gets BUTTON_POSITIVE as its which argument.
                DialogInterface.OnClickListener listener = builder.positiveClickListener;
                if (listener != null) {
                    // Dismissal happens even with no
                    // listener set.
                    listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) this.first;
                Function1 onClick = (Function1) this.second;
                // The position is read at click time, so an item that moved after binding reports
                // its current adapter position.
                int position = holder.getBindingAdapterPosition();
                // A position of NO_POSITION skips the callback.
                if (position != RecyclerView.NO_POSITION) {
                    onClick.invoke(position);
                }
                return;
            }
            case 2: {
                Article article = (Article) this.first;
                Fragment fragment = (GeneralArticleFragment) this.second;
                // requireActivity throws if the fragment is detached when the click arrives.
                ArticleDirections.ToArticleDetail directions = new ArticleDirections.ToArticleDetail(article.id);
                Navigator.navigate(fragment.requireActivity(), directions);
                return;
            }
            case 3: {
                ExploreFragment fragment = (ExploreFragment) this.first;
                SocialLink link = (SocialLink) this.second;
                ExploreViewModel model = fragment.getViewModel();
                String name = link.name;
                ScreenViewTracker tracker = model.getTracker();
                // Only the link's name goes into the analytics event, and it is sent before the
                // link opens.
                tracker.sender.send(new AnalyticsEvent("explore_click_social", new AnalyticsEventParams.NameParams(name)));
                LinkExtensions.openUrl(fragment, link.url);
                return;
            }
            default: {
                PhotoDialogBuilder builder = (PhotoDialogBuilder) this.first;
                Dialog dialog = (AlertDialog) this.second;
                DialogInterface.OnClickListener listener = builder.secondOptionClickListener;
                if (listener != null) {
                    // Unlike the first option, which is always reported as 0, the index here comes
                    // from the builder.
                    listener.onClick(dialog, builder.secondOptionIndex);
                }
                dialog.dismiss();
                return;
            }
        }
    }

}
