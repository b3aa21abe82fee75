/*
 * Binds the notifications step of the profile setup: its title, an included toggle layout bound
 * through LayoutNotificationTogglesBinding, and the next button. bind resolves these three ids in
 * order and throws naming the first missing one. The constructor then exposes the one toggle
 * binding three ways: as toggleContainer, as the alias notificationSettings, and through
 * entriesContainer, which is built from the same binding's root and two rows.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mylaps.eventapp.granfondohincapieseries.R;
import nu.veldezo.event_core.components.EventButton;
import nu.veldezo.event_core.databinding.LayoutNotificationTogglesBinding;

/**
 * Binding of fragment_profile_setup_notifications: the notifications page of the profile setup.
 */
public final class FragmentProfileSetupNotificationsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    /**
     * Bound from the included layout, so its own fields give the toggle rows; notificationSettings
     * and entriesContainer both point back at it.
     */
    @NonNull
    public final LayoutNotificationTogglesBinding toggleContainer;

    /** The toggle rows under the name app/observers/ClickRouter kind 11 reads. */
    @NonNull
    public final LayoutNotificationTogglesBinding notificationSettings;

    @NonNull
    public final EventButton nextButton;

    /** The toggle rows as the merged listeners read them: primary general updates, secondary live tracking. */
    @NonNull
    public final MultiLayoutBinding entriesContainer;

    /**
     * Takes only four views; the two other fields are derived here from toggleContainer, so any
     * binding built through this constructor has them.
     */
    public FragmentProfileSetupNotificationsBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull LayoutNotificationTogglesBinding toggleContainer, @NonNull EventButton nextButton) {
        this.rootView = rootView;
        this.title = title;
        this.toggleContainer = toggleContainer;
        // Same instance as toggleContainer, not a second binding, so both names reach the same
        // views.
        this.notificationSettings = toggleContainer;
        this.nextButton = nextButton;
        // Receives the same root, generalUpdates and liveTrackingUpdates views that
        // toggleContainer holds, so it refers to the rows actually shown on screen.
        this.entriesContainer = new MultiLayoutBinding(toggleContainer.root, toggleContainer.generalUpdates, toggleContainer.liveTrackingUpdates, 1);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileSetupNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSetupNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root that bind searches; a true
        // attachToParent then adds it to a parent that must be non-null.
        View root = inflater.inflate(R.layout.fragment_profile_setup_notifications, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static FragmentProfileSetupNotificationsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.toggleContainer;
            // Only the include's root is checked here, as a plain View; lookups inside it happen
            // in LayoutNotificationTogglesBinding.bind, so a failure there does not pass through
            // the missingId block.
            View toggleContainerView = ViewBindings.findChildViewById(rootView, id);
            if (toggleContainerView == null) {
                break missingId;
            }
            LayoutNotificationTogglesBinding toggleContainer = LayoutNotificationTogglesBinding.bind(toggleContainerView);

            id = R.id.nextButton;
            EventButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Reached once the title, included layout and next button are all present; the cast
            // expects a LinearLayout root.
            return new FragmentProfileSetupNotificationsBinding((LinearLayout) rootView, title, toggleContainer, nextButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
