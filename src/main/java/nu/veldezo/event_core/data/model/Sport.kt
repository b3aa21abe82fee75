/*
 * Ties each sport to a drawable and a colour resource. The colour resource stays private and is
 * read only through getColor, which resolves it against a Context.
 */
package nu.veldezo.event_core.data.model

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * The sport of a race, with its icon and colour. Multi-sport races (triathlon, duathlon) chain
 * several sports.
 */
enum class Sport(
    @DrawableRes val iconRes: Int,
    @ColorRes private val colorRes: Int,
    val isMultiSport: Boolean = false,
) {
    RUNNING(R.drawable.ic_sport_running, R.color.sport_running),
    CYCLING(R.drawable.ic_sport_cycling, R.color.sport_cycling),
    SWIMMING(R.drawable.ic_sport_swimming, R.color.sport_swimming),
    WALKING(R.drawable.ic_sport_walking, R.color.sport_walking),
    TRIATHLON(R.drawable.ic_sport_triathlon, R.color.sport_triathlon, isMultiSport = true),
    DUATHLON(R.drawable.ic_sport_duathlon, R.color.sport_duathlon, isMultiSport = true),
    /**
     * The semicolon ends the constant list so the class body can follow. UNKNOWN keeps the default
     * isMultiSport of false.
     */
    UNKNOWN(R.drawable.ic_sport_unknown, R.color.sport_unknown);

    /**
     * Resolves colorRes against the given context's resources, so the returned ARGB int can differ
     * with that context's configuration.
     */
    fun getColor(context: Context): Int = ContextCompat.getColor(context, colorRes)
}
