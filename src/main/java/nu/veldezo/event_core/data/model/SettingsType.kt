package nu.veldezo.event_core.data.model

/**
 * The row kinds of the settings list; SettingsAdapter uses the ordinals as view types.
 */
enum class SettingsType {
    IMAGE,
    HEADER,
    SPACE,
    BUTTON,
    SWITCH_LOCAL,
    SWITCH_REMOTE,
    SWITCH_NOTIFICATION,
    VALUE_BUTTON,
}
