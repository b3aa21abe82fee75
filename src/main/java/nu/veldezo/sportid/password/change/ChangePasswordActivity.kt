package nu.veldezo.sportid.password.change

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.observers.ObserverCallback
import com.mylaps.eventapp.granfondohincapieseries.R
import dagger.hilt.android.AndroidEntryPoint
import nu.veldezo.sportid.customizationOf
import nu.veldezo.sportid.showAccountScreen
import register.RegisterCustomization
import register.RegisterViewModel

/**
 * Changes the password of the signed-in account: the Material or the Veldezo screen, as the
 * "extra_customization" extra asks. It finishes once the password is updated
 * (app/observers/ObserverCallback kind 5).
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {

    /** Shared with the change-password fragment (activityViewModels). */
    val viewModel: RegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sportid)
        showAccountScreen(
            when (customizationOf(intent)) {
                RegisterCustomization.MATERIAL -> MaterialChangePasswordFragment::class.java
                RegisterCustomization.VELDEZO -> VeldezoChangePasswordFragment::class.java
            }
        )
        viewModel.passwordUpdated.observe(this, ObserverCallback(this, 5))
    }
}
