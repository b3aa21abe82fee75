package nu.veldezo.event_core.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.core.graphics.ColorUtils
import com.google.android.material.chip.Chip
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Sport

/**
 * A chip that shows a sport: its icon and name in the sport's colour on a faint wash of it. It gets
 * its own view id, so that a Flow can reference it.
 */
class SportChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.chipStyle,
) : Chip(context, attrs, defStyleAttr) {

    init {
        if (id == View.NO_ID) id = View.generateViewId()
        isClickable = false
        isCheckable = false
    }

    /** The sport shown; null shows nothing. */
    var sport: Sport? = null
        set(value) {
            field = value
            text = value?.let { context.getString(nameRes(it)) }
            if (value != null) {
                val color = value.getColor(context)
                setChipIconResource(value.iconRes)
                chipIconTint = ColorStateList.valueOf(color)
                chipBackgroundColor = ColorStateList.valueOf(ColorUtils.setAlphaComponent(color, 30))
                setTextColor(color)
                isChipIconVisible = true
            } else {
                chipIcon = null
            }
        }

    companion object {
        /** The name of [sport]. */
        @StringRes
        fun nameRes(sport: Sport): Int = when (sport) {
            Sport.RUNNING -> R.string.event_sport_running
            Sport.CYCLING -> R.string.event_sport_cycling
            Sport.SWIMMING -> R.string.event_sport_swimming
            Sport.WALKING -> R.string.event_sport_walking
            Sport.TRIATHLON -> R.string.event_sport_triathlon
            Sport.DUATHLON -> R.string.event_sport_duathlon
            Sport.UNKNOWN -> R.string.event_sport_unknown
        }
    }
}
