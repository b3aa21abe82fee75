package statistics

import android.content.Context
import app.prefs.PreferenceStore
import com.mylaps.eventapp.granfondohincapieseries.R
import java.text.DecimalFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import nu.veldezo.event_core.data.model.MultiSportStatsItem
import nu.veldezo.event_core.data.model.Participant
import nu.veldezo.event_core.data.model.UnitDistance

/**
 * A participant's statistics, from the per-sport [items] the server computes (one item for a
 * single-sport race) and the participant's own race info. Values that are not known yet read "-".
 */
class ParticipantStatistics(
    val participant: Participant?,
    val items: List<MultiSportStatsItem>,
) {
    /** The distance covered in all sports, in metres; null while none is known. */
    val distance: Double?
        get() = items.mapNotNull { it.distance }.takeIf { it.isNotEmpty() }?.sum()

    /** The distance covered in the preferred unit, for example "21.1 km". */
    fun formatDistance(context: Context): String {
        val metres = distance ?: return NO_VALUE
        val miles = PreferenceStore.getPreferredUnitDistance() == UnitDistance.MILES
        val value = DecimalFormat("0.0").format(if (miles) metres / METRES_PER_MILE else metres / 1000.0)
        return value + " " + context.getString(if (miles) R.string.unit_mi_short else R.string.unit_km_short)
    }

    /** The pace of the sport the participant is in or finished last, as the server formats it. */
    fun formatAveragePace(): String = items.lastOrNull { it.pace != null }?.pace ?: NO_VALUE

    /** Same as [formatAveragePace]. */
    fun averagePace(): String = formatAveragePace()

    /** The time of day the participant is expected to finish, for example "11:42". */
    fun expectedFinishTime(): String =
        participant?.raceInfo?.expectedFinishTime
            ?.withZoneSameInstant(ZoneId.systemDefault())
            ?.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            ?: NO_VALUE

    /**
     * The finish time: the official result when there is one, else the times of all sports added
     * up (for example "2:31:12").
     */
    fun formatFinishTime(): String {
        participant?.result?.let { return it }
        val seconds = items.map { it.time?.let(::parseSeconds) ?: return NO_VALUE }
        if (seconds.isEmpty()) return NO_VALUE
        val total = seconds.sum()
        return "%d:%02d:%02d".format(total / 3600, total % 3600 / 60, total % 60)
    }

    private fun parseSeconds(time: String): Long? =
        time.split(":").fold(0L as Long?) { sum, part -> part.toLongOrNull()?.let { value -> sum?.times(60)?.plus(value) } }

    private companion object {
        const val NO_VALUE = "-"
        const val METRES_PER_MILE = 1609.344
    }
}
