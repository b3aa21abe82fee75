package register

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import navigation.RegisterNavigator

/**
 * Base of the create-account fragments (Material and Veldezo): the message banner that shows the
 * API errors of the screen.
 */
abstract class RegisterFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /** Created on first use, on the fragment's view. */
    @JvmField
    val navigator: Lazy<RegisterNavigator> = lazy { RegisterNavigator(requireView()) }
}
