/*
 * Binds a header list made of countdown rows, button rows and statistics rows into a RecyclerView,
 * where each row kind has its own view type, layout and holder class. getItemViewType maps each
 * component subtype to a constant, onCreateViewHolder inflates and wires the matching layout, and
 * onBindViewHolder casts the item and fills the views. Countdown rows start jobs on a coroutine
 * scope passed in by the caller. Each job is cancelled when its holder is rebound or recycled and
 * again when the adapter is detached. Statistics rows rebuild their value views and dividers on
 * every bind and hand their ids to a Flow helper for placement.
 */
package app.timeline

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import viewholders.HeaderButtonViewHolder
import viewholders.HeaderCounterViewHolder
import viewholders.HeaderViewHolder
import app.ui.EmptyViewHolder
import app.ui.binding.FlowConstraintBinding
import app.ui.binding.HeaderBinding
import app.ui.binding.HeaderCounterBinding
import app.util.formatDate
import com.mylaps.eventapp.granfondohincapieseries.R
import ext.dpToPx
import java.time.format.FormatStyle
import nu.veldezo.event_core.components.EventButton
import nu.veldezo.event_core.data.model.HeaderButtonColor
import nu.veldezo.event_core.data.model.TimelineHeaderComponent
import kotlinx.coroutines.Job

/**
 * Shows the timeline header as a list of counter, button and statistics rows. Counter rows start
 * jobs, and these are tracked so they can be passed to cancel when the adapter leaves its
 * RecyclerView.
 */
class TimelineHeaderAdapter(
    val lifecycleOwner: LifecycleCoroutineScope,
    val onItemClick: (TimelineHeaderComponent) -> Unit
) : ListAdapter<TimelineHeaderComponent, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Grows by one entry for each countdown bind whose holder ends up with a job; the only removal
     * in this adapter is the clear in onDetachedFromRecyclerView.
     */
    val jobs = ArrayList<Job>()

    /**
     * Called when this adapter stops being attached to a RecyclerView, so no shown holder is left
     * to update.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Every tracked job goes through cancel before the list is emptied, including jobs already
        // passed to cancel by a rebind or recycle.
        jobs.forEach { it.cancel(null) }
        // Emptying the list lets a later attach start tracking from nothing instead of keeping
        // cancelled jobs.
        jobs.clear()
    }

    /**
     * Only countdown holders own a job, so other holder kinds need no cleanup when recycled; the
     * cancelled job stays in jobs until detach.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is HeaderCounterViewHolder) {
            holder.job?.cancel(null)
        }
    }

    /**
     * Each of the three component subtypes gets its own constant, and the casts in
     * onBindViewHolder rely on this pairing between item subtype and holder class.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is TimelineHeaderComponent.Counter -> VIEW_TYPE_COUNTER

            is TimelineHeaderComponent.Button -> VIEW_TYPE_BUTTON

            is TimelineHeaderComponent.Statistics -> VIEW_TYPE_STATISTICS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // isFirst and isLast are used only by button rows to decide spacing; for a three-item
        // list, position 0 is first and position 2 is last.
        val isFirst = position == 0
        val isLast = position == currentList.lastIndex

        // The holder class was chosen from the view type of the item at this position, so each
        // branch can cast the item to the matching subtype.
        when (holder) {
            is HeaderCounterViewHolder -> {
                item as TimelineHeaderComponent.Counter

                with(holder) {
                    // A holder can be rebound without being recycled, so any job from an earlier
                    // bind goes through cancel before it is replaced.
                    job?.cancel(null)
                    with(binding) {
                        title.text = item.title
                        eventDate.text = formatDate(item.eventDate, FormatStyle.MEDIUM)
                    }
                    // job is read again after startCounter, so whatever the holder holds after
                    // that call is tracked; if it is null, nothing is added.
                    startCounter(item.eventDate)
                    job?.also { jobs.add(it) }
                }
            }

            is HeaderButtonViewHolder -> {
                item as TimelineHeaderComponent.Button

                with(holder.binding) {
                    // A top space appears only above non-transparent buttons that are not first: a
                    // coloured button at position 1 gets it, the same button at position 0 does
                    // not.
                    spaceTop.isVisible = item.magicSpaceType != HeaderButtonColor.TRANSPARENT && !isFirst

                    button.text = item.text

                    val context = root.context
                    button.setTextColor(HeaderButtonColor.getColor(context, item.textColor))
                    button.setIcon(item.icon?.imageRes)
                    button.setIconTint(HeaderButtonColor.getColor(context, item.iconColor))

                    // Transparent buttons lose their background entirely, while every other colour
                    // gets the round drawable tinted with that colour's background value.
                    when (item.magicSpaceType) {
                        HeaderButtonColor.TRANSPARENT -> {
                            button.background = null
                        }

                        else -> {
                            button.setBackgroundResource(R.drawable.item_button_round)
                            // The tint is set after the background resource, so it applies to the
                            // round drawable loaded on the line above.
                            button.backgroundTintList =
                                ColorStateList.valueOf(HeaderButtonColor.getBackgroundColor(item.magicSpaceType))
                        }
                    }

                    // Only the last item gets a bottom space, and never for transparent buttons
                    spaceBottom.isVisible = item.magicSpaceType != HeaderButtonColor.TRANSPARENT && isLast
                }
            }

            is HeaderViewHolder -> {
                item as TimelineHeaderComponent.Statistics

                // These casts throw ClassCastException if the binding's views are not of these
                // concrete types.
                val title = holder.binding.titleView as TextView
                val valueContainer = holder.binding.detailView as ConstraintLayout
                val valueFlow = holder.binding.sideView as Flow
                with(holder.binding) {
                    title.apply {
                        // A null title hides the view instead of leaving an empty line.
                        isVisible = item.title != null
                        text = item.title
                    }

                    val data = item.data
                    val context = root.context
                    valueContainer.apply {
                        // Holders are reused, so the containers and dividers added by an earlier
                        // bind are found through the Flow's ids and removed before new ones are
                        // built.
                        valueFlow.referencedIds.onEach {
                            removeView(findViewById(it))
                        }

                        // Collects the new view ids in the order they are added; the Flow places
                        // the views in this same order.
                        val ids = mutableListOf<Int>()
                        // With five items, dividers follow indices 0, 1 and 3: index 2 ends a row
                        // of three and index 4 is last, giving ids item0, div, item1, div, item2,
                        // item3, div, item4.
                        data.forEachIndexed { index, statisticsItem ->
                            val inflater = LayoutInflater.from(context)

                            // attachToRoot is false, so the view is only added by the addView
                            // below, after it has been given a generated id.
                            val statisticsView = inflater.inflate(
                                R.layout.item_statistics,
                                this,
                                false
                            )
                            // Fails at once with the resource name if the statistics layout lacks
                            // a subtitle or value child, instead of failing later on a null view.
                            val subtitle = ViewBindings.findChildViewById<View>(statisticsView, R.id.subtitle) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        statisticsView.resources.getResourceName(R.id.subtitle)
                                )
                            val value = ViewBindings.findChildViewById<View>(statisticsView, R.id.value) as TextView?
                                ?: throw NullPointerException(
                                    "Missing required view with ID: " +
                                        statisticsView.resources.getResourceName(R.id.value)
                                )
                            val container = statisticsView as LinearLayout
                            // The value is shown through toString, with no number formatting
                            // applied.
                            value.text = statisticsItem.value.toString()
                            subtitle.text = statisticsItem.subtitle

                            // Setup container and add
                            container.id = View.generateViewId()
                            // Generated ids keep each bind's views distinct, so the Flow and the
                            // ConstraintSet can address them.
                            ids += container.id
                            addView(container)

                            // Add divider unless it is the last or third item in the row
                            if (index != data.lastIndex && (index + 1) % 3 != 0) {
                                // The divider is a plain view whose look comes from the vertical
                                // divider drawable and whose height comes from constraints.
                                val divider = View(context).apply {
                                    id = View.generateViewId()
                                    layoutParams =
                                        ConstraintLayout.LayoutParams(valueContainer.layoutParams).apply {
                                            width = 1.dpToPx()
                                            // MATCH_CONSTRAINT lets the top and bottom constraints
                                            // below set the divider's height instead of a fixed
                                            // size.
                                            height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                                        }
                                    setBackgroundResource(R.drawable.divider_vertical)
                                }

                                ids += divider.id
                                addView(divider)

                                // Constrain the divider's top and bottom
                                ConstraintSet()
                                    .apply {
                                        clone(valueContainer)
                                        connect(divider.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                                        connect(divider.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                                    }.applyTo(valueContainer)
                            }
                        }

                        // Assigned once after every view exists, so the Flow positions the full
                        // set in one update rather than after each addition.
                        valueFlow.referencedIds = ids.toIntArray()
                        // Queues a second layout request to run after this bind returns, once the
                        // added views and the new ids are in place.
                        valueFlow.post { valueFlow.requestLayout() }
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout for the requested view type, finds each required child by id, and wraps
     * them in the binding type that holder expects.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        when (viewType) {
            // Each lookup below throws NullPointerException naming the missing resource, so a
            // layout without a required child fails while the holder is being created.
            VIEW_TYPE_COUNTER -> layoutInflater.inflate(
                R.layout.item_header_counter,
                parent,
                false
            ).let {
                val days = ViewBindings.findChildViewById<View>(it, R.id.days) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.days)
                    )
                val daysSubtitle = ViewBindings.findChildViewById<View>(it, R.id.daysSubtitle) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.daysSubtitle)
                    )
                val eventDate = ViewBindings.findChildViewById<View>(it, R.id.eventDate) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.eventDate)
                    )
                val hours = ViewBindings.findChildViewById<View>(it, R.id.hours) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.hours)
                    )
                val hoursSubtitle = ViewBindings.findChildViewById<View>(it, R.id.hoursSubtitle) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.hoursSubtitle)
                    )
                val minutes = ViewBindings.findChildViewById<View>(it, R.id.minutes) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.minutes)
                    )
                val minutesSubtitle = ViewBindings.findChildViewById<View>(it, R.id.minutesSubtitle) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.minutesSubtitle)
                    )
                val seconds = ViewBindings.findChildViewById<View>(it, R.id.seconds) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.seconds)
                    )
                ViewBindings.findChildViewById<View>(it, R.id.secondsSubtitle) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.secondsSubtitle)
                    )
                val space1 = ViewBindings.findChildViewById<View>(it, R.id.space1) as Space?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.space1)
                    )
                val title = ViewBindings.findChildViewById<View>(it, R.id.title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.title)
                    )
                // The caller's coroutine scope is handed to the countdown holder, which uses it
                // for the jobs that bind tracks.
                return HeaderCounterViewHolder(
                    HeaderBinding(
                        it as ConstraintLayout,
                        days,
                        daysSubtitle,
                        eventDate,
                        hours,
                        hoursSubtitle,
                        minutes,
                        minutesSubtitle,
                        seconds,
                        space1,
                        title
                    ),
                    lifecycleOwner
                )
            }

            // Button rows use the button layout, whose root must be a LinearLayout for the binding
            // cast below.
            VIEW_TYPE_BUTTON -> layoutInflater.inflate(
                R.layout.item_header_button,
                parent,
                false
            ).let {
                val button = ViewBindings.findChildViewById<View>(it, R.id.button) as EventButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.button)
                    )
                val spaceBottom = ViewBindings.findChildViewById<View>(it, R.id.spaceBottom) as Space?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.spaceBottom)
                    )
                val spaceTop = ViewBindings.findChildViewById<View>(it, R.id.spaceTop) as Space?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.spaceTop)
                    )
                val binding = HeaderCounterBinding(it as LinearLayout, button, spaceBottom, spaceTop)
                // The click callback receives a position and reads the item at click time, so it
                // reports what is shown at that position when the click happens.
                return HeaderButtonViewHolder(binding) { position ->
                    onItemClick(getItem(position))
                }
            }

            // Statistics rows start empty, and their value views are created during bind.
            VIEW_TYPE_STATISTICS -> layoutInflater.inflate(
                R.layout.item_header_statistics,
                parent,
                false
            ).let {
                val title = ViewBindings.findChildViewById<View>(it, R.id.title) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.title)
                    )
                val valueContainer = ViewBindings.findChildViewById<View>(it, R.id.valueContainer) as ConstraintLayout?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.valueContainer)
                    )
                val valueFlow = ViewBindings.findChildViewById<View>(it, R.id.valueFlow) as Flow?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(R.id.valueFlow)
                    )
                return HeaderViewHolder(
                    FlowConstraintBinding(it as ConstraintLayout, title, valueContainer, valueFlow)
                )
            }

            else -> return EmptyViewHolder.create(parent)
        }
    }

    companion object {
        /**
         * The three view type values only need to differ from one another; getItemViewType and
         * onCreateViewHolder compare against them and do nothing else with them.
         */
        private const val VIEW_TYPE_COUNTER = 957830652
        private const val VIEW_TYPE_BUTTON = -1377687758
        private const val VIEW_TYPE_STATISTICS = -94588637

        /**
         * Items of the same subtype count as the same item, and equals decides whether they need a
         * rebind.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimelineHeaderComponent>() {

            override fun areContentsTheSame(oldItem: TimelineHeaderComponent, newItem: TimelineHeaderComponent): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: TimelineHeaderComponent, newItem: TimelineHeaderComponent): Boolean {
                // Any two items of one subtype match: old [Counter A, Button X] against new
                // [Counter B, Button X] keeps both rows and rebinds only the countdown row,
                // because A and B differ in contents.
                return oldItem::class == newItem::class
            }
        }
    }
}
