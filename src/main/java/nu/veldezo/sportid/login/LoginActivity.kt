package nu.veldezo.sportid.login

import android.widget.Toast
import app.errors.ErrorHandler
import analytics.AnalyticsEntryPoint
import analytics.AnalyticsSender
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.bindings.FragmentObserver
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import nu.veldezo.sportid.customizationOf
import nu.veldezo.sportid.showAccountScreen
import register.RegisterCustomization
import register.RegisterViewModel
import ui.observers.ResultObserver

/**
 * Log in with the account: the Material or the Veldezo log-in screen, as [customization] asks.
 * Signed in it returns RESULT_OK, an account without an e-mail address RESULT_OK with
 * "extra_email" (app/bindings/FragmentObserver kind 24); forgot password opens
 * ForgotPasswordActivity with the same customization (ui/observers/ResultObserver kind 5).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity() {

    /** The look of the screens, from the "extra_customization" extra. */
    @JvmField
    val customization: Lazy<RegisterCustomization> = lazy { customizationOf(intent) }

    @JvmField
    val analytics: Lazy<AnalyticsSender> = lazy {
        EntryPointAccessors.fromApplication(applicationContext, AnalyticsEntryPoint::class.java).analyticsSender()
    }

    /** Shared with the log-in fragment (activityViewModels). */
    val viewModel: RegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sportid)
        showAccountScreen(
            when (customization.value) {
                RegisterCustomization.MATERIAL -> MaterialLoginFragment::class.java
                RegisterCustomization.VELDEZO -> VeldezoLoginFragment::class.java
            }
        )
        viewModel.navigationEvent.observe(this, FragmentObserver(this, 24))
        viewModel.forgotPasswordSent.observe(this, ResultObserver(this, 5))
        // A failed log-in (app.errors.ErrorHandler) shows its message; the screen stays.
        ErrorHandler.instance.errors.observe(this) { error ->
            error.getDisplayMessage(this)?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
        }
    }
}
