/*
 * Binds item_race_chip, whose root view is the Chip itself, so the binding holds just that one
 * view.
 */
package nu.veldezo.event_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.Chip;
import com.mylaps.eventapp.granfondohincapieseries.R;

/**
 * Binding of item_race_chip: one race to filter the participants by.
 */
public final class ItemRaceChipBinding implements ViewBinding {
    @NonNull
    private final Chip rootView;

    public ItemRaceChipBinding(@NonNull Chip rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public Chip getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRaceChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRaceChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; the flag below decides whether the view joins the parent, and a
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_race_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first view of the layout that is missing. */
    @NonNull
    public static ItemRaceChipBinding bind(@NonNull View rootView) {
        // Only a cast happens here, with no child lookup. A wrong root therefore fails with
        // ClassCastException, and no missing-view NullPointerException can be thrown.
        return new ItemRaceChipBinding((Chip) rootView);
    }
}
