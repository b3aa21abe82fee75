package observers

import androidx.lifecycle.LiveDataScope
import java.time.Duration
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlinx.coroutines.delay
import nu.veldezo.event_core.data.model.Race

/**
 * Counts down until the start of the race by checking the clock every second.
 *
 * Implemented for [TrackingViewModel.countDownToRaceStart].
 */
class CountDownToRaceStartCoroutine(
    private val race: Race,
) {

    suspend fun run(liveData: LiveDataScope<Duration>) {
        while (true) {
            // Both sides are compared as instants, so the zone of startTime does not shift the
            // result.
            val duration = Duration.between(ZonedDateTime.now(ZoneOffset.UTC), race.startTime)

            // Once the start time is reached or past, zero is emitted once and the loop ends, so
            // the last value is always zero.
            if (duration.isNegative || duration.isZero) {
                liveData.emit(Duration.ZERO)
                break
            }

            liveData.emit(duration)
            delay(1000)
        }
    }
}
