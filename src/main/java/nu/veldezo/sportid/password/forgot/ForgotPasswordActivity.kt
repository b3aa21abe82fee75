package nu.veldezo.sportid.password.forgot

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.sportid.customizationOf
import nu.veldezo.sportid.showAccountScreen
import register.RegisterCustomization
import register.RegisterViewModel

/**
 * Asks the account service for a password-reset e-mail: the Material or the Veldezo screen, as the
 * "extra_customization" extra asks. Once the request went through it returns RESULT_OK with the
 * e-mail address as "extra_email".
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {

    /** Shared with the forgot-password fragment (activityViewModels). */
    val viewModel: RegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sportid)
        showAccountScreen(
            when (customizationOf(intent)) {
                RegisterCustomization.MATERIAL -> MaterialForgotPasswordFragment::class.java
                RegisterCustomization.VELDEZO -> VeldezoForgotPasswordFragment::class.java
            }
        )
        // RegisterViewModel.resetPassword sets registerResult once the reset e-mail is requested.
        viewModel.registerResult.observe(this) {
            setResult(RESULT_OK, Intent().putExtra("extra_email", viewModel.email))
            finish()
        }
    }
}
