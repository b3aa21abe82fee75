package session

import androidx.lifecycle.SavedStateHandle

/**
 * The form of the create-account screen as it is kept across recreation (the view model's saved
 * state): cleared once the account is made, so the entered password and details don't stay behind.
 */
class RegisterSession(private val stateHandle: SavedStateHandle) {

    fun clear() {
        for (key in stateHandle.keys()) {
            stateHandle.remove<Any>(key)
        }
    }
}
