package app.profilesetup

import androidx.fragment.app.Fragment

/** Makes the page shown at each position of the profile setup. */
interface ProfileSetupPageFactory {
    /** The page at [position]; null past the last page. */
    fun pageFor(position: Int): Fragment?
}
