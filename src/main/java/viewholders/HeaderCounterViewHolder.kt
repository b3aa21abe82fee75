/*
 * Shows a countdown to a start time: startCounter launches a coroutine in the lifecycle scope that
 * recomputes the time left each second, writes days, hours, minutes and seconds into the views,
 * and ends at zero.
 */
package viewholders

import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HeaderBinding
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import util.toTimeComponents

class HeaderCounterViewHolder(
    val binding: HeaderBinding,
    val coroutineScope: LifecycleCoroutineScope
) : RecyclerView.ViewHolder(binding.root) {
    var job: Job? = null

    /**
     * Updates the countdown every second until [startTime] is reached.
     */
    fun startCounter(startTime: ZonedDateTime) {
        job = coroutineScope.launch {
            while (isActive) {
                // A start time already past gives a negative duration, which is clamped to zero so
                // the views show 0 and the loop stops.
                val durationLeftToStart = Duration.between(
                        ZonedDateTime.now(),
                        startTime
                )
                        .takeIf { !it.isNegative } ?: Duration.ZERO
                durationLeftToStart.toTimeComponents(false) { days, hours, minutes, seconds, _ ->
                    binding.days.text = days.toString()
                    (binding.hours as TextView).text = hours.toString()
                    (binding.minutes as TextView).text = minutes.toString()
                    (binding.seconds as TextView).text = seconds.toString()
                }
                // cancel() cancels this coroutine itself, so isActive turns false and the loop
                // exits after the final zero is drawn.
                if (durationLeftToStart == Duration.ZERO) cancel()
                else delay(1_000)
            }
        }
    }
}
