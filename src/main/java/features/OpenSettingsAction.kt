/*
 * When invoked, navigates from the find-participants screen to settings, using the fragment's main
 * activity to perform the navigation.
 */
package features

import com.mylaps.eventapp.granfondohincapieseries.R
import listeners.navigate
import nu.veldezo.event_core.feature.participants.FindParticipantsFragment

class OpenSettingsAction(val fragment: FindParticipantsFragment) : () -> Unit {
    override fun invoke() {
        navigate(R.id.action_findParticipantsFragment_to_settingsFragment, fragment.requireMainActivity())
    }
}
