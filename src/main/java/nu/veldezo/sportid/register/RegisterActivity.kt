package nu.veldezo.sportid.register

import analytics.AnalyticsSender
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import dialog.DialogController
import javax.inject.Inject
import observers.ObserverDispatcher
import nu.veldezo.sportid.customizationOf
import nu.veldezo.sportid.showAccountScreen
import register.RegisterCustomization
import register.RegisterViewModel
import session.RegisterSession
import ui.observers.ResultObserver

/**
 * The create-account screen: a Material or a Veldezo fragment (as "extra_customization" says) on
 * one [RegisterViewModel]; the e-mail of "extra_email" fills the form's e-mail. Once the account
 * is made it returns RESULT_OK (with the e-mail) and finishes.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class RegisterActivity : Hilt_RegisterActivity() {

    @Inject
    lateinit var analyticsSender: AnalyticsSender

    val viewModel: RegisterViewModel by viewModels()

    @JvmField
    val analytics: Lazy<AnalyticsSender> = lazy { analyticsSender }

    /** The form as kept across recreation; cleared once the account is made. */
    @JvmField
    val session: Lazy<RegisterSession> = lazy { RegisterSession(viewModel.stateHandle) }

    /**
     * Tells that an account for someone under 13 needs the parental permission (shown on each
     * RegisterViewModel.ageError).
     */
    @JvmField
    val dialogController: Lazy<DialogController> = lazy {
        DialogController(
            MaterialAlertDialogBuilder(this, R.style.Veldezo_AlertDialog)
                .setTitle(R.string.sportid_register_age_permission_title)
                .setMessage(R.string.sportid_register_age_permission_message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sportid)
        if (savedInstanceState == null) intent.getStringExtra(EXTRA_EMAIL)?.let { viewModel.setEmail(it) }
        showAccountScreen(if (customizationOf(intent) == RegisterCustomization.MATERIAL) MaterialRegisterFragment::class.java else VeldezoRegisterFragment::class.java)
        viewModel.dialogEvent.observe(this, ResultObserver(this, 10))
        // Kind 3 passes on only a set error; kind 11 shows the permission dialog.
        viewModel.ageError.observe(this, ObserverDispatcher(ObserverDispatcher(this, 11), 3))
    }

    companion object {
        const val EXTRA_EMAIL = "extra_email"
    }
}
