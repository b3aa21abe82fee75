package listener

import nu.veldezo.event_core.feature.profile.setup.ProfileSetupStartNumberFragment

/** Hands each text of the setup's start-number field to the start-number view model. */
class StartNumberTextListener(private val fragment: ProfileSetupStartNumberFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.startNumberViewModel.setStartNumber(text)
    }
}
