package util

import java.time.Duration

/**
 * Splits this duration into whole days, hours (0-23), minutes (0-59), seconds (0-59) and the
 * nanoseconds left over (0-999,999,999), and passes them to [action]. With [roundUp] a part of a
 * second left over counts as one more second, so a countdown reaches zero only at zero.
 */
fun Duration.toTimeComponents(roundUp: Boolean, action: (days: Long, hours: Int, minutes: Int, seconds: Int, nanoseconds: Int) -> Unit) {
    val duration = if (roundUp && nano > 0) plusSeconds(1).withNanos(0) else this
    val totalSeconds = duration.seconds
    action(
        totalSeconds / 86_400,
        ((totalSeconds % 86_400) / 3_600).toInt(),
        ((totalSeconds % 3_600) / 60).toInt(),
        (totalSeconds % 60).toInt(),
        duration.nano,
    )
}
