/*
 * Handles a view click by running one of ten actions chosen by kind. Target is usually the
 * fragment, view holder or button that owns the view, and payload is the item or dialog the click
 * concerns. Several actions open links or navigate through SafeNavigation, one toggles an
 * expandable date row, one opens a themed date picker, and two close dialogs. Each branch casts
 * target and payload to its own types, so the constructor arguments must match the kind the caller
 * picked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.navigation.NavController;

import com.mylaps.eventapp.granfondohincapieseries.R;

import java.util.Calendar;
import java.util.Date;

import nu.veldezo.event_core.data.model.Article;
import nu.veldezo.event_core.data.model.ContactInfo;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.event_core.feature.article.FeaturedArticleFragment;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.profile.EventProfileFragment;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import common.SafeNavigation;
import databinding.ItemEventDateBinding;
import datefilter.DateFilterViewHolder;
import datefilter.DateSetListener;
import dialogs.DialogCancelListener;
import eventdates.EventDateViewHolder;
import eventdetail.ParticipateDirections;
import events.EventDateItem;
import participant.ParticipantDirections;
import tracking.AnalyticsManager;
import util.SponsorLinks;

public final class ViewClickDispatcher implements View.OnClickListener {

    // Selects which click handler runs.
    public final int kind;

    public final Object target;

    /**
     * Data the action works on, such as an article, event, participant or dialog; its type depends
     * on kind.
     */
    public final Object payload;

    public ViewClickDispatcher(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 -> {
                androidx.appcompat.app.AlertDialog alertDialog = (androidx.appcompat.app.AlertDialog) payload;

                // Calls the button's own listener with the dialog and the button's which code,
                // then dismisses the dialog whether or not a listener was set, so the listener
                // runs while the dialog is still showing.
                DialogButton dialogButton = (DialogButton) target;
                DialogInterface.OnClickListener onClickListener = dialogButton.listener;
                if (onClickListener != null) {
                    onClickListener.onClick(alertDialog, dialogButton.which);
                }
                alertDialog.dismiss();
            }
            case 1 -> {
                Article article = (Article) payload;

                FeaturedArticleFragment fragment = (FeaturedArticleFragment) target;
                // Both link cases open the item's url through SponsorLinks with the fragment as
                // the host.
                SponsorLinks.open(fragment, article.url);
            }
            case 2 -> {
                ContactInfo info = (ContactInfo) payload;

                ContactBottomSheetFragment fragment = (ContactBottomSheetFragment) target;
                SponsorLinks.open(fragment, info.url);
            }
            case 3 -> {
                Event event = (Event) payload;

                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) target;
                EventDetailViewModel viewModel = fragment.getViewModel();
                AnalyticsManager analyticsManager = viewModel.analytics;
                // Tracks the participate click with the event id and name, then opens the
                // participate destination with the same id.
                analyticsManager.client.track(new AnalyticsEvent("event_detail_click_participate", new AnalyticsEventParams.ScreenParams(Long.valueOf(event.id), event.name)));
                NavController navController = fragment.navController.getValue();
                long eventId = event.id;
                SafeNavigation.navigate(navController, new ParticipateDirections(eventId));
            }
            case 4 -> {
                EventDateItem item = (EventDateItem) payload;

                EventDateViewHolder holder = (EventDateViewHolder) target;
                // Toggle the date content and show the matching expand icon.
                View dateContent = holder.binding.dateContent;
                View currentDateContent = holder.binding.dateContent;
                // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE; only VISIBLE
                // becomes GONE.
                dateContent.setVisibility(currentDateContent.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

                ItemEventDateBinding binding = holder.binding;
                ImageView expandIcon = binding.expandIcon;
                View toggledDateContent = binding.dateContent;
                // The icon is chosen from the visibility just set: content that was visible is now
                // GONE and gets the plus icon, while newly shown content gets the minus icon.
                expandIcon.setImageResource(toggledDateContent.getVisibility() == View.VISIBLE ? R.drawable.ic_minus_small : R.drawable.ic_plus_small);
                // The holder's listener is told the item's id after the row has already changed.
                holder.listener.onToggled(item.id);
            }
            case 5 -> {
                Participant participant = (Participant) payload;

                ParticipantDetailBottomSheetFragment fragment = (ParticipantDetailBottomSheetFragment) target;
                ParticipantDetailBottomSheetFragment.openParticipant(fragment, participant);
            }
            case 6 -> {
                Participant participant = (Participant) payload;

                ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) target;
                long participantId = participant.id;
                // The participant id is handed to the view model before navigating, so it is set
                // by the time the ranking list opens.
                fragment.getViewModel().selectParticipant(participantId);
                NavigationHelper.navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list, (NavController) fragment.navController.getValue());
            }
            case 7 -> {
                Profile profile = (Profile) payload;

                EventProfileFragment fragment = (EventProfileFragment) target;
                Participant participant = profile.participant;
                NavController navController = fragment.getNavController();
                long participantId = participant.id;
                long eventId = participant.eventId;
                // The directions carry the profile participant's own id and event id, so the
                // participant screen opens for that participant within that event.
                SafeNavigation.navigate(navController, new ParticipantDirections(participantId, eventId));
            }
            case 8 -> {
                FilterOption filterOption = (FilterOption) payload;
                DateFilterViewHolder holder = (DateFilterViewHolder) target;
                // The container's context is wrapped with the date picker style so only this
                // dialog gets that theme.
                Context context = ((LinearLayout) holder.binding.container).getContext();

                // The selected date is delivered to DateSetListener together with the holder and
                // the filter option it belongs to.
                DateSetListener dateSetListener = new DateSetListener(holder, filterOption);

                Date date = new Date();

                // The calendar is set to the current moment, so the picker opens on today's date
                // in the device's default time zone.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);

                ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.Veldezo_DatePicker);
                // MONTH is zero-based, which is what DatePickerDialog expects, so a day in March opens with
                // month 2.
                DatePickerDialog datePickerDialog = new DatePickerDialog(contextThemeWrapper, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // A cancel listener built with null is attached, so dismissing the picker without
                // choosing a date goes to DialogCancelListener.
                DialogCancelListener cancelListener = new DialogCancelListener(null);
                datePickerDialog.setOnCancelListener(cancelListener);

                datePickerDialog.show();
            }
            default -> {
                // Any kind above 8 closes a framework AlertDialog, unlike kind 0, which takes the
                // AppCompat AlertDialog.
                AlertDialog alertDialog = (AlertDialog) payload;

                alertDialog.dismiss();
            }
        }
    }
}
