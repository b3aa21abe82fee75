/*
 * Binds a participant card. bind looks up each required child by id in a fixed order and builds a
 * binding that keeps the root ConstraintLayout and the views callers use. getRoot returns the root
 * stored at construction. Some views are required by bind but not kept: followContainer,
 * followImage, followProgress and imageContainer. A layout missing any one of them still makes
 * bind throw a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.mylaps.eventapp.granfondohincapieseries.R;

import nu.veldezo.event_core.components.EventProfileStateButton;

public final class ParticipantCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    /**
     * Found under R.id.followButton. It is the only follow-related view the binding keeps.
     */
    @NonNull
    public final EventProfileStateButton followButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView initials;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView position;

    /**
     * The DonutProgress under R.id.progress. This is separate from the ProgressBar under
     * R.id.followProgress, which bind checks but discards.
     */
    @NonNull
    public final DonutProgress progress;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView time;

    /**
     * Stores the given views as they are without checking them. bind is the path that verifies
     * each one exists first.
     */
    public ParticipantCardBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
            @NonNull EventProfileStateButton followButton, @NonNull ImageView image,
            @NonNull TextView initials, @NonNull TextView name, @NonNull TextView position,
            @NonNull DonutProgress progress, @NonNull TextView status, @NonNull TextView time) {
        this.rootView = rootView;
        this.divider = divider;
        this.followButton = followButton;
        this.image = image;
        this.initials = initials;
        this.name = name;
        this.position = position;
        this.progress = progress;
        this.status = status;
        this.time = time;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ParticipantCardBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the look-up. The first null breaks out of this block, leaving
        // id on the missing view for the error message.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.followButton;
            EventProfileStateButton followButton = (EventProfileStateButton) ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.followContainer;
            // If a view with this id exists but is not a CardView, the cast throws
            // ClassCastException instead of the missing-view exception. The same holds for every
            // cast in this sequence.
            CardView followContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (followContainer == null) {
                break missingId;
            }

            id = R.id.followImage;
            ImageView followImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (followImage == null) {
                break missingId;
            }

            id = R.id.followProgress;
            // Checked only for presence and then dropped, like followContainer, followImage and
            // imageContainer.
            ProgressBar followProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (followProgress == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.imageContainer;
            CardView imageContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break missingId;
            }

            id = R.id.initials;
            TextView initials = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (initials == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.progress;
            DonutProgress progress = (DonutProgress) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout or this cast throws.
            return new ParticipantCardBinding((ConstraintLayout) rootView, divider, followButton,
                    image, initials, name, position, progress, status, time);
        }
        // Reached only through a break. For example, if R.id.name is absent, id still holds
        // R.id.name and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
