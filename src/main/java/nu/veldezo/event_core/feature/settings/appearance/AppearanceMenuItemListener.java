package nu.veldezo.event_core.feature.settings.appearance;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * The appearance popup menu of {@link SettingsAppearanceFragment}: each item's id is its index in
 * {@code appearances}, and a picked item is applied like a pick in the appearance picker.
 */
public final class AppearanceMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    private final SettingsAppearanceFragment fragment;

    public AppearanceMenuItemListener(SettingsAppearanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.applyAppearance(fragment.appearances[item.getItemId()]);
        return true;
    }
}
