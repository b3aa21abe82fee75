package app.clicks

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the e-mail validation screen: the address to confirm.
 */
data class EmailValidationArgs(@JvmField val email: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("email", email) }

    companion object {
        /** Reads the arguments; a bundle without "email" throws IllegalArgumentException. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EmailValidationArgs {
            bundle.classLoader = EmailValidationArgs::class.java.classLoader
            require(bundle.containsKey("email")) { "Required argument \"email\" is missing and does not have an android:defaultValue" }
            return EmailValidationArgs(requireNotNull(bundle.getString("email")) { "Argument \"email\" is marked as non-null but was passed a null value." })
        }
    }
}
