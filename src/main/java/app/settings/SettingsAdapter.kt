/*
 * Shows settings items in a RecyclerView, choosing a view holder for each item subtype and routing
 * taps and toggles back to the two callbacks passed in. getItemViewType turns each subtype into a
 * SettingsType ordinal, onCreateViewHolder builds the matching holder from that ordinal, and
 * onBindViewHolder binds each item along with a flag about the row that follows it. Button holders
 * look their item up by position at tap time, so the current list decides which action fires.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.settings.holders.ButtonViewHolder
import app.settings.holders.HeaderViewHolder
import app.settings.holders.ImageViewHolder
import app.settings.holders.NotificationSwitchViewHolder
import app.settings.holders.RemoteSwitchViewHolder
import app.settings.holders.SettingsViewHolder
import app.settings.holders.SpaceViewHolder
import app.settings.holders.SwitchViewHolder
import app.settings.holders.ValueButtonViewHolder
import databinding.ItemSettingsButtonBinding
import databinding.ItemSettingsHeaderBinding
import databinding.ItemSettingsImageBinding
import databinding.ItemSettingsSpaceBinding
import databinding.ItemSettingsValueButtonBinding
import app.ui.binding.SettingsSwitchBinding
import nu.veldezo.event_core.data.model.SettingsButtonAction
import nu.veldezo.event_core.data.model.SettingsItem
import nu.veldezo.event_core.data.model.SettingsSwitchAction
import nu.veldezo.event_core.data.model.SettingsType

/**
 * onSwitchAction is optional; when it is null, toggles from notification and remote switches are
 * dropped.
 */
class SettingsAdapter constructor(
    val onButtonAction: (SettingsButtonAction) -> Unit,
    val onSwitchAction: ((SettingsSwitchAction, Boolean) -> Unit)? = null,
) :
    ListAdapter<SettingsItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private class DiffCallback : DiffUtil.ItemCallback<SettingsItem>() {
        /**
         * Any two items of the same subtype count as the same row, so DiffUtil may pair two
         * different Button items and then let equality decide whether the row rebinds.
         */
        override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem::class == newItem::class
        }

        override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object {

        /**
         * A single stateless instance serves every adapter.
         */
        private val DIFF_CALLBACK = DiffCallback()

    }

    /**
     * Unlisted subtypes get view type 0, which onCreateViewHolder handles as whichever
     * SettingsType entry comes first.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SettingsItem.Image -> SettingsType.IMAGE.ordinal
        is SettingsItem.Header -> SettingsType.HEADER.ordinal
        is SettingsItem.Space -> SettingsType.SPACE.ordinal
        is SettingsItem.Button -> SettingsType.BUTTON.ordinal
        is SettingsItem.SwitchLocal -> SettingsType.SWITCH_LOCAL.ordinal
        is SettingsItem.SwitchRemote -> SettingsType.SWITCH_REMOTE.ordinal
        is SettingsItem.SwitchNotification -> SettingsType.SWITCH_NOTIFICATION.ordinal
        is SettingsItem.ValueButton -> SettingsType.VALUE_BUTTON.ordinal
        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // The flag passed to bind is true only when a following row exists and is neither a Header
        // nor a Space; for the last item, getOrNull returns null, so the flag is false.
        val nextItem = currentList.getOrNull(position + 1)

        (holder as SettingsViewHolder<SettingsItem>).bind(item, nextItem !is SettingsItem.Header && nextItem !is SettingsItem.Space && nextItem != null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch matches an ordinal from getItemViewType; SWITCH_REMOTE and any other
        // unmatched type fall to the else branch and get a RemoteSwitchViewHolder.
        return when (viewType) {
            SettingsType.IMAGE.ordinal -> ItemSettingsImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { ImageViewHolder(it) { onButtonAction(SettingsButtonAction.IMAGE) } }
            SettingsType.HEADER.ordinal -> ItemSettingsHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { HeaderViewHolder(it) }
            SettingsType.SPACE.ordinal -> ItemSettingsSpaceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { SpaceViewHolder(it) }
            SettingsType.BUTTON.ordinal -> ItemSettingsButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                // The item is read at tap time from the position the holder reports and cast to
                // Button, which assumes that row still holds a Button.
                ButtonViewHolder(it) { position ->
                    onButtonAction((getItem(position) as SettingsItem.Button).action)
                }
            }
            SettingsType.VALUE_BUTTON.ordinal -> ItemSettingsValueButtonBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                ValueButtonViewHolder(it) { position ->
                    onButtonAction((getItem(position) as SettingsItem.ValueButton).action)
                }
            }
            // This holder gets no callback, so local switch toggles never reach onSwitchAction.
            SettingsType.SWITCH_LOCAL.ordinal -> SettingsSwitchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            )
                .let { SwitchViewHolder(it) }
            SettingsType.SWITCH_NOTIFICATION.ordinal -> SettingsSwitchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ).let {
                // The holder passes on its action and new checked state, which are ignored when
                // onSwitchAction is null.
                NotificationSwitchViewHolder(it) { action, checked ->
                    onSwitchAction?.invoke(action, checked)
                }
            }
            else -> SettingsSwitchBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ).let {
                RemoteSwitchViewHolder(it) { action, checked ->
                    onSwitchAction?.invoke(action, checked)
                }
            }

        }
    }
}
