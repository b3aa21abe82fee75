/*
 * The screen passes raw notifications to updateAsync, which hands them to the sectioner; the
 * sectioner builds a mixed list of string markers, headers and notifications and submits it to
 * this adapter. getItemViewType maps each element to one of five row types. onCreateViewHolder
 * inflates the matching row and wires the clicks that carry no item data. onBindViewHolder fills
 * the header, general and participant rows. The list shows nothing new until the screen sets
 * sectioner.
 */
package notifications

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.NotificationGeneralBinding
import app.ui.binding.NotificationParticipantBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import java.time.ZonedDateTime
import nu.veldezo.event_core.data.model.Notification
import nu.veldezo.event_core.feature.notifications.NotificationHeader

/**
 * The notification list: the "empty" row, [NotificationHeader]s, [Notification] rows (general or
 * participant) and the "load_next" row. [onItem] gets a tapped notification, [onSettings] the
 * settings entry of the empty row, [onLoadNext] the "load next" row.
 */
class NotificationAdapter(
    private val onItem: (Notification) -> Unit,
    private val onSettings: () -> Unit,
    private val onLoadNext: () -> Unit,
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiff) {

    /**
     * Builds the sectioned list from the notifications and submits it to this adapter: the "empty"
     * row alone, or the RECENT and EARLIER groups and "load_next" (app/observers/ObserverDispatcher
     * kind 10, which the screen sets).
     */
    var sectioner: Observer<in List<Notification>>? = null

    /**
     * While sectioner is null the notifications are dropped, and the list keeps whatever it last
     * showed.
     */
    fun updateAsync(notifications: List<Notification>) {
        sectioner?.onChanged(notifications)
    }

    /**
     * The order matters: the markers are matched by string equality, and the three participant
     * kinds must come before the plain Notification branch, or they would be drawn as general
     * rows. Any other object throws.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        EMPTY -> TYPE_EMPTY
        LOAD_NEXT -> TYPE_LOAD_NEXT
        is NotificationHeader -> TYPE_HEADER
        is Notification.ParticipantFinished, is Notification.ParticipantPassed, is Notification.ParticipantStarted -> TYPE_PARTICIPANT
        is Notification -> TYPE_GENERAL
        else -> throw IllegalArgumentException("Unknown notification item $item")
    }

    /**
     * The empty and load-next rows get their listeners once per holder, because they call the same
     * callbacks whatever the position. The else branch is the general row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_EMPTY -> SimpleHolder(inflater.inflate(R.layout.item_notifications_empty, parent, false)).apply {
                itemView.findViewById<View>(R.id.settingsButton).setOnClickListener { onSettings() }
            }
            TYPE_LOAD_NEXT -> SimpleHolder(inflater.inflate(R.layout.item_notifications_load_next, parent, false)).apply {
                itemView.setOnClickListener { onLoadNext() }
            }
            TYPE_HEADER -> SimpleHolder(inflater.inflate(R.layout.item_notification_header, parent, false))
            TYPE_PARTICIPANT -> ParticipantHolder(NotificationParticipantBinding.inflate(inflater, parent))
            else -> GeneralHolder(NotificationGeneralBinding.inflate(inflater, parent))
        }
    }

    /**
     * Empty and load-next rows have nothing to bind. A header row is set through a cast of
     * itemView to TextView, so the root of item_notification_header must be a TextView, or binding
     * throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is GeneralHolder -> holder.bind(item as Notification)
            is ParticipantHolder -> holder.bind(item as Notification)
            else -> if (item is NotificationHeader) (holder.itemView as TextView).setText(item.textRes)
        }
    }

    private class SimpleHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Used for every notification outside the three participant kinds. An Article gets the article
     * texts and newsletter icon; any other kind gets the official-results texts and rankings icon.
     * The indicator is always hidden. The click listener is set again on each bind, so a recycled
     * row opens its current notification.
     */
    private inner class GeneralHolder(val binding: NotificationGeneralBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(notification: Notification) {
            val context = binding.root.context
            binding.titleText.text = context.getString(
                if (notification is Notification.Article) R.string.notification_article_title else R.string.notification_official_results_title
            )
            binding.message.text = context.getString(
                if (notification is Notification.Article) R.string.notification_article_message else R.string.notification_official_results_message
            )
            binding.image.setImageResource(if (notification is Notification.Article) R.drawable.ic_newsletter else R.drawable.ic_nav_rankings)
            binding.timeText.text = relativeTime(notification.createdAt)
            binding.indicator.isVisible = false
            binding.card.setOnClickListener { onItem(notification) }
        }
    }

    /**
     * The title string takes the participant's name as its format argument. Both the button and
     * the whole row open the notification. The else branch throws if a row is bound to a
     * notification that is not one of the participant kinds.
     */
    private inner class ParticipantHolder(val binding: NotificationParticipantBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(notification: Notification) {
            val context = binding.root.context
            val (participant, title) = when (notification) {
                is Notification.ParticipantFinished -> notification.participant to R.string.notification_participant_finished
                is Notification.ParticipantPassed -> notification.participant to R.string.notification_participant_passed
                is Notification.ParticipantStarted -> notification.participant to R.string.notification_participant_started
                else -> throw IllegalArgumentException("Not a participant notification: $notification")
            }
            binding.titleText.text = context.getString(title, participant.name())
            binding.initials.text = participant.initials()
            binding.image.isVisible = false
            binding.timeText.text = relativeTime(notification.createdAt)
            binding.indicator.isVisible = false
            binding.button.setOnClickListener { onItem(notification) }
            binding.rootView.setOnClickListener { onItem(notification) }
        }
    }

    /**
     * The text is worked out when the row is bound and is not refreshed until it is bound again.
     * The minimum resolution is one minute, so a notification 40 seconds old shows no seconds.
     */
    private fun relativeTime(createdAt: ZonedDateTime): CharSequence = DateUtils.getRelativeTimeSpanString(
        createdAt.toInstant().toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS
    )

    /**
     * Identity and contents both use equals, so a notification whose data changed counts as a new
     * item and is removed and inserted rather than updated in place. The "empty" and "load_next"
     * markers are equal to themselves across lists, so they keep their rows.
     */
    private object ItemDiff : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }

    /**
     * EMPTY and LOAD_NEXT are public so the sectioner can put them into the list; the TYPE_
     * numbers are only the internal view types.
     */
    companion object {
        const val EMPTY = "empty"
        const val LOAD_NEXT = "load_next"
        private const val TYPE_EMPTY = 0
        private const val TYPE_HEADER = 1
        private const val TYPE_GENERAL = 2
        private const val TYPE_PARTICIPANT = 3
        private const val TYPE_LOAD_NEXT = 4
    }
}
