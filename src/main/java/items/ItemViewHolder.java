package items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose click selects no item: app/observers/ClickRouter kind 3 passes null to the
 * listener's onItemSelected.
 */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final OnItemSelectedListener listener;

    public ItemViewHolder(View itemView, OnItemSelectedListener listener) {
        super(itemView);
        this.listener = listener;
    }

    /** Receives the selected item, or null for none. */
    public interface OnItemSelectedListener {
        void onItemSelected(Object item);
    }
}
