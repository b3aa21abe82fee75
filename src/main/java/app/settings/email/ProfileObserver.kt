/*
 * Copies the email from each non-null update, cast to Profile, into the fragment's email field; a
 * value that isn't a Profile throws ClassCastException.
 */
package app.settings.email

import androidx.lifecycle.Observer
import nu.veldezo.event_core.data.model.Profile
import nu.veldezo.event_core.feature.settings.editprofile.email.SettingsEditProfileEmailFragment

class ProfileObserver<T>(val fragment: SettingsEditProfileEmailFragment) : Observer<T> {

    override fun onChanged(value: T) {
        if (value != null) {
            (value as Profile).run {
                fragment.binding.email.setText(email)
            }
        }
    }
}
