/*
 * Inflates the participant notification item and binds its button, image, indicator, initials,
 * time and title views under a CardView root. inflate checks each child in turn and throws at the
 * first one missing, using missingId to build the error. As a result, inflate only returns a
 * binding whose fields are all non-null.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.mylaps.eventapp.granfondohincapieseries.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotificationParticipantBinding implements ViewBinding {
    public final CardView rootView;

    public final AppCompatButton button;

    public final ImageView image;

    public final ImageView indicator;

    public final TextView initials;

    public final TextView timeText;

    public final TextView titleText;

    public NotificationParticipantBinding(CardView rootView, AppCompatButton button,
                        ImageView image, ImageView indicator,
                        TextView initials, TextView timeText,
                        TextView titleText) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.indicator = indicator;
        this.initials = initials;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Lookups run in the order button, image, imageContainer, indicator, initials, time, title.
     * The first absent view stops inflation, so the error names only that view even if later ones
     * are missing too.
     */
    public static NotificationParticipantBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, which leaves the view unattached; the parent only supplies layout
        // parameters.
        View view = inflater.inflate(R.layout.item_notification_participant, parent, false);

        int id;
        AppCompatButton button;
        ImageView image;
        CardView imageContainer;
        ImageView indicator;
        TextView initials;
        TextView timeText;
        TextView titleText;

        id = R.id.button;
        button = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (button == null) {
            throw missingId(view.getResources(), R.id.button);
        }

        id = R.id.image;
        image = (ImageView) ViewBindings.findChildViewById(view, id);
        if (image == null) {
            throw missingId(view.getResources(), R.id.image);
        }

        // imageContainer is required: if it is absent, inflation fails here before indicator is
        // checked.
        id = R.id.imageContainer;
        imageContainer = (CardView) ViewBindings.findChildViewById(view, id);
        if (imageContainer == null) {
            throw missingId(view.getResources(), R.id.imageContainer);
        }

        id = R.id.indicator;
        indicator = (ImageView) ViewBindings.findChildViewById(view, id);
        if (indicator == null) {
            throw missingId(view.getResources(), R.id.indicator);
        }

        id = R.id.initials;
        initials = (TextView) ViewBindings.findChildViewById(view, id);
        if (initials == null) {
            throw missingId(view.getResources(), R.id.initials);
        }

        id = R.id.time;
        timeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (timeText == null) {
            throw missingId(view.getResources(), R.id.time);
        }

        id = R.id.title;
        titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            throw missingId(view.getResources(), R.id.title);
        }

        // The inflated view itself is cast to CardView and becomes the root, so the layout's top
        // element must be a CardView.
        return new NotificationParticipantBinding((CardView) view, button, image, indicator, initials, timeText, titleText);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Builds the exception rather than throwing it, so callers write throw missingId(...) and the
     * compiler sees that the branch ends. The message carries the full resource name from
     * Resources.getResourceName.
     */
    private static NullPointerException missingId(Resources res, int id) {
        String missingId = res.getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
