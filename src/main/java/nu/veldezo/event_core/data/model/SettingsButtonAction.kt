/*
 * Names the action that a settings Button or ValueButton row carries.
 */
package nu.veldezo.event_core.data.model

enum class SettingsButtonAction {
    REGISTER,
    LOG_IN,
    EDIT_PROFILE,
    LOG_OUT,
    APPEARANCE,
    UNITS,
    PRIVACY_POLICY,
    FEEDBACK,
    TERMS_OF_USE,
    ABOUT,
    IMAGE,
}
