package ext

import nu.veldezo.event_core.feature.race_finish.ConfettiView
import theme.ColorStatusTints

/**
 * Throws one burst of confetti, in the party colours and the selected event's colours, that falls
 * through the view in three seconds. Call it once the view is laid out: the pieces start from
 * its measured size.
 */
fun ConfettiView.launchConfetti() {
    burst(
        colors = ConfettiView.DEFAULT_COLORS + listOf(ColorStatusTints.getPrimaryColor(), ColorStatusTints.accentColor()),
        count = 150,
        durationMillis = 3000L,
    )
}
