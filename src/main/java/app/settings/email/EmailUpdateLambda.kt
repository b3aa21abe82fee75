package app.settings.email

import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

/**
 * Passes each string to email on the fragment's view model.
 */
class EmailUpdateLambda(val fragment: SettingsEditProfileEmailFragment) : (String) -> Unit {

    override fun invoke(text: String) {
        fragment.viewModel.email.value = text
    }
}
