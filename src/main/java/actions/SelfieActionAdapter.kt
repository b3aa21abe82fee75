/*
 * Shows the selfie actions as rows of an icon and a title, and sends a tapped row's action to
 * onAction. ListAdapter compares each submitted list with ActionDiff to find which rows changed,
 * and binds only those rows through ActionViewHolder.bind.
 */
package actions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.feature.selfie_action.SelfieAction

/** The rows of the selfie action sheet; a tapped row goes to [onAction]. */
class SelfieActionAdapter(
    private val onAction: (SelfieAction) -> Unit,
) : ListAdapter<SelfieAction, SelfieActionAdapter.ActionViewHolder>(ActionDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder =
        ActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_selfie_action, parent, false))

    override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * The holder is inner so that its click listener can reach the adapter's onAction.
     */
    inner class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.icon)
        private val title: TextView = view.findViewById(R.id.title)

        fun bind(action: SelfieAction) {
            icon.setImageResource(action.iconRes)
            title.setText(action.titleRes)
            // The listener is set again on every bind, so a recycled row reports the action it
            // shows now and not the one it showed before.
            itemView.setOnClickListener { onAction(action) }
        }
    }

    private object ActionDiff : DiffUtil.ItemCallback<SelfieAction>() {
        /**
         * Both checks use equality, so an action whose fields change counts as a different item:
         * its old row is removed and a new one inserted, rather than redrawn in place.
         */
        override fun areItemsTheSame(oldItem: SelfieAction, newItem: SelfieAction): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: SelfieAction, newItem: SelfieAction): Boolean = oldItem == newItem
    }
}
