package pickers;

import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.List;

/**
 * Country menu of a country field: {@code menuItems} is in the order of the fragment's countries,
 * so a clicked item's position gives the chosen country.
 */
public final class CountryMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final List<MenuItem> menuItems;
    private final CountryPickerFragment fragment;

    public CountryMenuListener(List<MenuItem> menuItems, CountryPickerFragment fragment) {
        this.menuItems = menuItems;
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int index = menuItems.indexOf(item);
        if (index < 0) {
            return false;
        }
        fragment.onCountrySelected(fragment.countries.get(index));
        return true;
    }
}
