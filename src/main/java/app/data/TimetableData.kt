package app.data

/**
 * Two values that travel together through one LiveData, e.g. a participant's timetable and the
 * race state, or the selfie overlays and the participant. The Java listeners read [first] and
 * [second] as fields.
 */
data class TimetableData<out A, out B>(
    @JvmField val first: A,
    @JvmField val second: B,
)
