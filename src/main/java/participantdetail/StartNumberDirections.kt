package participantdetail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

/** From the participant detail to the start-number info sheet; [startNumber] may be null. */
data class StartNumberDirections(val startNumber: String?) : NavDirections {
    override val actionId: Int = R.id.action_participantDetailBottomSheetFragment_to_startNumberInfoBottomSheetFragment

    override val arguments: Bundle
        get() = Bundle().apply { putString("startNumber", startNumber) }
}
