package nu.veldezo.event_core.data.model

/**
 * How a race's times are taken: from the start gun for everyone, or from each participant's own
 * crossing of the start line.
 */
enum class RaceStartType {
    GUNTIME,
    CHIPTIME,
}
