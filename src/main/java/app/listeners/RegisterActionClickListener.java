/*
 * Handles eleven click actions in one listener, choosing by an integer kind and casting two
 * untyped payloads for each. They cover relaying a dialog option or negative button before
 * dismissal, opening social and event links, reporting a country, selecting a participant and
 * opening rankings, tracking then showing a participant on the map, entering a PIN digit,
 * selecting a filter option, and hiding the keyboard before opening a country popup.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.navigation.NavController;

import com.mylaps.eventapp.granfondohincapieseries.R;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEventParams;
import helpers.DialogBuilder;
import app.country.CountryCountViewHolder;
import app.filter.FilterOptionViewHolder;
import app.links.LinkExtensions;
import app.map.ShowOnMapDirections;
import app.photo.PhotoDialogBuilder;
import navigation.NavControllerExtensions;
import app.ui.FragmentExtensions;
import nu.veldezo.event_core.data.model.CountryCount;
import nu.veldezo.event_core.data.model.Event;
import nu.veldezo.event_core.data.model.FilterOption;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.SocialLink;
import nu.veldezo.event_core.feature.contact.ContactBottomSheetFragment;
import nu.veldezo.event_core.feature.event_detail.EventDetailBottomSheetFragment;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailViewModel;
import nu.veldezo.event_core.feature.participant_detail.after.ParticipantDetailAfterFragment;
import nu.veldezo.event_core.feature.participant_detail.during.ParticipantDetailDuringFragment;
import nu.veldezo.event_core.feature.pincode.FollowPinCodeFragment;
import nu.veldezo.sportid.register.MaterialRegisterFragment;
import nu.veldezo.sportid.register.VeldezoRegisterFragment;

public final class RegisterActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 9 have branches; any other value runs the last register fragment's popup branch.
     */
    public final int kind;
    /**
     * first and second are cast per kind with no check, so wrong payload types fail only at click
     * time.
     */
    public final Object first;
    public final Object second;

    public RegisterActionClickListener(Object first, Object second, int kind) {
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
                DialogInterface.OnClickListener listener = builder.optionClickListener;
                if (listener != null) {
                    // The option is reported as index 0, and the dialog is dismissed whether or
                    // not a listener is set.
                    listener.onClick(dialog, 0);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                ContactBottomSheetFragment fragment = (ContactBottomSheetFragment) this.first;
                SocialLink link = (SocialLink) this.second;
                LinkExtensions.openUrl(fragment, link.url);
                return;
            }
            case 2: {
                EventDetailBottomSheetFragment fragment = (EventDetailBottomSheetFragment) this.first;
                Event event = (Event) this.second;
                // The event's own URL is opened directly, with no analytics event sent.
                FragmentExtensions.openExternalUrl(fragment, event.url);
                return;
            }
            case 3: {
                CountryCountViewHolder holder = (CountryCountViewHolder) this.first;
                CountryCount item = (CountryCount) this.second;
                // Only the item's country field is passed on, not its count.
                holder.onClick.invoke(item.country);
                return;
            }
            case 4: {
                ParticipantDetailAfterFragment fragment = (ParticipantDetailAfterFragment) this.first;
                Participant participant = (Participant) this.second;
                long participantId = participant.id;
                // The participant is selected before navigating, so the selection is in place when
                // the ranking list is shown.
                fragment.getViewModel().selectParticipant(participantId);
                NavigationHelper.navigate(R.id.action_participantDetailBottomSheetFragment_to_ranking_list, fragment.getNavController());
                return;
            }
            case 5: {
                ParticipantDetailDuringFragment fragment = (ParticipantDetailDuringFragment) this.first;
                Participant participant = (Participant) this.second;
                ParticipantDetailViewModel model = fragment.getViewModel();
                long participantId = participant.id;
                // Tracking comes first, so the map click is logged even if the navigation that
                // follows throws.
                model.analytics.track(new AnalyticsEvent("participant_detail_click_show_on_map", new AnalyticsEventParams.Participant(participantId)));
                NavController navController = fragment.getNavController();
                long id = participant.id;
                long eventId = participant.eventId;
                // The directions carry both the participant id and its event id.
                NavControllerExtensions.navigate(navController, new ShowOnMapDirections(id, eventId));
                return;
            }
            case 6: {
                FollowPinCodeFragment fragment = (FollowPinCodeFragment) this.first;
                TextView digitView = (TextView) this.second;
                // The digit view's text must be a plain integer: "7" adds 7, while empty or
                // non-numeric text throws NumberFormatException.
                fragment.getViewModel().addDigit(Integer.parseInt(digitView.getText().toString()));
                return;
            }
            case 7: {
                FilterOptionViewHolder holder = (FilterOptionViewHolder) this.first;
                FilterOption option = (FilterOption) this.second;
                // The option's value is selected with null as the second argument.
                holder.onSelect.invoke(option.value, null);
                return;
            }
            case 8: {
                PhotoDialogBuilder builder = (PhotoDialogBuilder) this.first;
                Dialog dialog = (AlertDialog) this.second;
                // This uses the negative listener with BUTTON_NEGATIVE, unlike kind 0, which uses
                // the option listener with index 0.
                DialogInterface.OnClickListener listener = builder.negativeClickListener;
                if (listener != null) {
                    // The dialog closes whether or not a
                    // listener is set.
                    listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                dialog.dismiss();
                return;
            }
            case 9: {
                MaterialRegisterFragment fragment = (MaterialRegisterFragment) this.first;
                PopupMenu countryPopup = (PopupMenu) this.second;
                // The keyboard is hidden first, using the clicked view, then the country popup
                // opens.
                FragmentExtensions.hideKeyboard(fragment, view);
                countryPopup.show();
                return;
            }
            default: {
                VeldezoRegisterFragment fragment = (VeldezoRegisterFragment) this.first;
                PopupMenu countryPopup = (PopupMenu) this.second;
                // Same sequence as kind 9, for the other register fragment type.
                FragmentExtensions.hideKeyboard(fragment, view);
                countryPopup.show();
                return;
            }
        }
    }

}
