package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import nu.veldezo.event_core.feature.settings.editprofile.country.SettingsEditProfileCountryFragment;

/**
 * Menu item listener of the country menus; {@code action} selects which target's handling runs.
 * Action 3: the edit-profile country menu (app/click/ClickHandler2 kind 10), whose item ids are the
 * positions in the fragment's countries.
 */
public final class CountryMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final int action;

    public CountryMenuListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (action) {
            case 3:
                SettingsEditProfileCountryFragment fragment = (SettingsEditProfileCountryFragment) target;
                fragment.getViewModel().country.setValue(fragment.countries.get(item.getItemId()));
                return true;
            default:
                return false;
        }
    }
}
