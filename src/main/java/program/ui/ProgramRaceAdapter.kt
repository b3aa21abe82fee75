/*
 * Shows races as list rows, each with a state icon, the race name, a divider that is hidden on the
 * last row, and a status text. Races that have not started get a countdown to their start time,
 * which a coroutine rewrites about once a second; started and finished races get fixed text. Each
 * holder keeps its current countdown in statusJob, and the adapter also tracks every job in
 * countdownJobs so that detaching from the RecyclerView stops them all. Recycling or detaching a
 * row cancels its countdown, and reattaching a row whose countdown was cancelled binds it again.
 */
package program.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EventHeaderBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import format.formatted
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import nu.veldezo.event_core.data.model.Icon
import nu.veldezo.event_core.data.model.Race
import nu.veldezo.event_core.data.model.RaceState

/**
 * The lifecycle scope is handed to every holder, and countdown coroutines are launched in it.
 */
class ProgramRaceAdapter(
    private val scope: LifecycleCoroutineScope,
    private val onRaceClick: (Race) -> Unit,
) : ListAdapter<Race, ProgramRaceViewHolder>(DIFF_CALLBACK) {

    /**
     * Every countdown job started by any bind; finished ones are dropped at the next bind, all in
     * onDetachedFromRecyclerView, which cancels them all.
     */
    private val countdownJobs = mutableListOf<Job>()

    companion object {
        // One shared callback instance: rows match by race id and are redrawn when the races are
        // not equal.
        private val DIFF_CALLBACK = RaceDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramRaceViewHolder {
        // With attachToRoot false, the inflated row root is returned and not added to parent;
        // RecyclerView adds it later.
        val binding = (LayoutInflater.from(parent.context).inflate(
            R.layout.item_program_race, parent, false))

        // Look up the row's views; the first one that is missing is reported
        var missingId = R.id.arrow
        val arrow = ViewBindings.findChildViewById<ImageView>(binding, R.id.arrow)
        if (arrow != null) {
            missingId = R.id.divider
            val divider: View? = ViewBindings.findChildViewById<View>(binding, R.id.divider)
            if (divider != null) {
                missingId = R.id.icon
                val icon = ViewBindings.findChildViewById<ImageView>(binding, R.id.icon)
                if (icon != null) {
                    missingId = R.id.name
                    val name = ViewBindings.findChildViewById<TextView>(binding, R.id.name)
                    if (name != null) {
                        missingId = R.id.status
                        val status = ViewBindings.findChildViewById<TextView>(binding, R.id.status)
                        if (status != null) {
                            // Built only when all five lookups succeeded.
                            val itemBinding = EventHeaderBinding(
                                binding as ConstraintLayout, arrow, divider, icon, name, status, 0
                            )
                            // The Int from the holder's click handler is used as a list position
                            // and resolved with getItem when the click happens, so it reflects the
                            // current list.
                            return ProgramRaceViewHolder(itemBinding, scope) {
                                onRaceClick(getItem(it))
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; missingId still holds the ID that was being looked
        // up.
        throw NullPointerException(
            "Missing required view with ID: " + binding.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: ProgramRaceViewHolder, position: Int) {
        val race = getItem(position)

        // Used to hide the divider under the final row only.
        val isLast = position == currentList.lastIndex

        // Clean up previous status updates
        holder.cancelStatusUpdates()

        (holder.binding.button as ImageView).setImageResource(when (race.state) {
            // Races not yet started and races in progress share the start icon.
            RaceState.BEFORE, RaceState.DURING -> Icon.START.imageRes
            RaceState.AFTER -> Icon.FINISH.imageRes
        })
        holder.binding.title.setText(race.name)
        holder.binding.divider.isVisible = !isLast

        val context = holder.binding.root.context

        when (race.state) {
            RaceState.BEFORE -> {
                // Only the first character of each unit string goes into the countdown pattern;
                // the strings are read once per bind, not on every tick.
                val daysUnit = context.getString(R.string.timeline_counter_unit_days).first()
                val hoursUnit = context.getString(R.string.timeline_counter_unit_hours).first()
                val minutesUnit = context.getString(R.string.timeline_counter_unit_minutes).first()
                val secondsUnit = context.getString(R.string.timeline_counter_unit_seconds).first()

                // The loop keeps this bind's race and runs until the job or the lifecycle scope is
                // cancelled.
                val raceCounterJob = holder.coroutineScope.launch {
                    while (isActive) {
                        // A start 90 s from now gives 1 min 30 s; a start 5 s in the past is
                        // negative and is shown as zero until a new list changes the state.
                        val duration = Duration.between(ZonedDateTime.now(), race.startTime)
                            .takeUnless { it.isNegative }
                            ?: Duration.ZERO

                        (holder.binding.progress as TextView).text =
                            duration.formatted(false,
                                "%s$daysUnit %s$hoursUnit %s$minutesUnit %s$secondsUnit")

                        // Cancelling the job interrupts this delay, which ends the loop; the ticks
                        // do not line up with clock seconds.
                        delay(1000)
                    }
                }

                // Finished or cancelled jobs are pruned, so the list does not grow on every
                // rebind.
                countdownJobs.removeAll { it.isCompleted }
                countdownJobs.add(raceCounterJob)
                // The holder keeps only this latest job; its earlier one was cancelled at the
                // start of this bind.
                holder.statusJob = raceCounterJob
            }
            // No countdown is started here, so statusJob keeps whatever job it held before.
            RaceState.DURING -> {
                (holder.binding.progress as TextView).text = context.getString(R.string.program_race_status_during)
            }
            RaceState.AFTER -> {
                (holder.binding.progress as TextView).text = context.getString(R.string.program_race_status_after)
            }
        }
    }

    /**
     * Cancels every tracked countdown, including ones whose rows are still attached, then empties
     * the list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        countdownJobs.forEach {
            it.cancel()
        }

        countdownJobs.clear()
    }

    /**
     * A row in the recycled pool stops writing into its views.
     */
    override fun onViewRecycled(holder: ProgramRaceViewHolder) {
        holder.cancelStatusUpdates()
    }

    /**
     * Off-screen rows stop ticking; onViewAttachedToWindow restarts them.
     */
    override fun onViewDetachedFromWindow(holder: ProgramRaceViewHolder) {
        holder.cancelStatusUpdates()
    }

    /**
     * A row attached again from the view cache is not bound again, so a countdown that its detach
     * cancelled starts again here.
     */
    override fun onViewAttachedToWindow(holder: ProgramRaceViewHolder) {
        // A null job, a job that is still active, or a removed item (NO_POSITION) skips the
        // rebind.
        if (holder.statusJob?.isCancelled == true && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
            onBindViewHolder(holder, holder.bindingAdapterPosition)
        }
    }

    class RaceDiffCallback : DiffUtil.ItemCallback<Race>() {
        override fun areItemsTheSame(oldItem: Race, newItem: Race): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Race, newItem: Race): Boolean =
            oldItem == newItem
    }
}
