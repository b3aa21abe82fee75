package app.settings.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nu.veldezo.event_core.data.model.SettingsItem

/** A row of the settings list; [bind] shows [T] and, with [showDivider], the line under the row. */
abstract class SettingsViewHolder<T : SettingsItem>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: T, showDivider: Boolean)
}
