/*
 * Routes a view click to one of seven actions chosen by an integer kind, casting two untyped
 * payloads to the types each branch expects. The branches close a dialog, navigate to an article's
 * detail screen, log a store click and open the event's store link, hand a date picker to its
 * holder's callback, forward a participant click, or report a filter option's value as selected.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import app.article.ArticleDirections;
import app.date.DatePickerViewHolder;
import analytics.AnalyticsSender;
import app.filter.FilterOptionItemViewHolder;
import app.filter.FilterOptionRowViewHolder;
import app.navigation.Navigator;
import app.ui.FragmentExtensions;
import nu.veldezo.event_core.data.model.Application;
import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;

public final class FilterActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 each have a branch; any other value, negative or larger, runs the filter row
     * branch.
     */
    public final int kind;
    /**
     * Payload types depend on kind: a mismatch is not caught here and surfaces as a
     * ClassCastException only when the view is clicked.
     */
    public final Object first;
    public final Object second;

    public FilterActionClickListener(Object first, Object second, int kind) {

        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Kind 0 reads only second; first is not used.
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.second;
                dialog.dismiss();
                return;
            }
            case 1: {
                Article article = (Article) this.first;
                Fragment fragment = (FeaturedArticleFragment) this.second;
                // Only the article's id is carried, and requireActivity throws if the fragment is
                // no longer attached.
                ArticleDirections.ToArticleDetail directions = new ArticleDirections.ToArticleDetail(article.id);
                Navigator.navigate(fragment.requireActivity(), directions);
                return;
            }
            case 2: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.first;
                Event event = (Event) this.second;
                EventDetailViewModel model = fragment.getViewModel();
                AnalyticsSender tracker = model.tracker;
                // The store click is tracked before the link opens, so it is logged even when the
                // event has no application.
                tracker.send(new AnalyticsEvent("event_detail_click_store", new AnalyticsEventParams.ScreenParams(Long.valueOf(event.id), event.name)));
                Application application = event.application;
                // With no application the URL passed is null; handling that is left to
                // openExternalUrl.
                FragmentExtensions.openExternalUrl(fragment, application != null ? application.storeUrl : null);
                return;
            }
            case 3: {
                DatePickerViewHolder holder = (DatePickerViewHolder) this.first;
                MaterialDatePicker datePicker = (MaterialDatePicker) this.second;
                // The picker itself, not a chosen date, is handed to the holder's callback.
                holder.onClick.invoke(datePicker);
                return;
            }
            case 4: {
                ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) this.first;
                Participant participant = (Participant) this.second;
                ParticipantDetailBottomSheetFragment.onParticipantClick(fragment, participant);
                return;
            }
            case 5: {
                FilterOptionItemViewHolder holder = (FilterOptionItemViewHolder) this.first;
                FilterOption option = (FilterOption) this.second;
                // Both filter branches make the same call and differ only in the holder class
                // cast.
                holder.onSelect.invoke(option.value, null);
                return;
            }
            default: {
                FilterOptionRowViewHolder holder = (FilterOptionRowViewHolder) this.first;
                FilterOption option = (FilterOption) this.second;
                holder.onSelect.invoke(option.value, null);
                return;
            }
        }
    }
}
