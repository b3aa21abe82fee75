package nu.veldezo.event_core.data.model

/**
 * Where a race is in time: not started, running, or over.
 */
enum class RaceState {
    BEFORE,
    DURING,
    AFTER,
}
