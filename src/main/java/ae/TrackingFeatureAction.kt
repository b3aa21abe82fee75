package ae

import android.view.View
import androidx.navigation.findNavController
import com.mylaps.eventapp.granfondohincapieseries.R
import navigation.navigateTo
import nu.veldezo.event_core.components.EventProfileStateButton
import nu.veldezo.event_core.data.model.Participant

/**
 * With live tracking on, the row's follow button opens the participant's detail, where the
 * participant is followed.
 */
class TrackingFeatureAction(private val participant: Participant) : (View) -> Unit {

    override fun invoke(view: View) {
        val button = view as EventProfileStateButton
        button.setText(R.string.ranking_follow)
        button.setOnClickListener { it.findNavController().navigateTo(participant.toDirections()) }
    }
}
