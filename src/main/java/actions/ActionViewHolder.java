package actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bindings.ActionCallback;

/**
 * A list row that runs one action: a click on the row (app/observers/ClickRouter kind 15) calls
 * the listener's onAction.
 */
public final class ActionViewHolder extends RecyclerView.ViewHolder {
    public final ActionCallback listener;

    public ActionViewHolder(View itemView, ActionCallback listener) {
        super(itemView);
        this.listener = listener;
    }
}
