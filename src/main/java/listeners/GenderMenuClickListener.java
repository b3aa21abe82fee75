package listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import nu.veldezo.event_core.feature.settings.editprofile.gender.SettingsEditProfileGenderFragment;

/**
 * Gender menu of the edit-profile gender screen: an item's id is its index in the screen's
 * genders, and the chosen gender goes to the view model.
 */
public final class GenderMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    private final SettingsEditProfileGenderFragment fragment;
    /** The listener's case (8: the gender menu of SettingsEditProfileGenderFragment). */
    private final int type;

    public GenderMenuClickListener(SettingsEditProfileGenderFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.getViewModel().gender.setValue(fragment.genders.get(item.getItemId()));
        return true;
    }
}
