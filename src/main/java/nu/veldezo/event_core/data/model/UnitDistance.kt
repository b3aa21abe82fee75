package nu.veldezo.event_core.data.model

/**
 * Stored by name under "unit_distance".
 */
enum class UnitDistance {
    MILES,
    KILOMETERS,
}
