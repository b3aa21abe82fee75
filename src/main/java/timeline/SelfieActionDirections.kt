/*
 * Navigation directions that carry a selfie's image URL and id to the selfie action bottom sheet,
 * packing both into a new Bundle each time arguments is read.
 */
package timeline

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mylaps.eventapp.granfondohincapieseries.R

@Suppress("WeakerAccess")
data class SelfieActionDirections(
    val imageUrl: String,
    val selfieId: Long,
) : NavDirections {
    override val actionId: Int = R.id.action_timeline_to_selfieActionBottomSheetFragment

    override val arguments: Bundle
        get() {
            return Bundle().apply {
                // These string keys are the names under which the receiving screen must read the
                // two values.
                putString("imageUrl", imageUrl)
                putLong("selfieId", selfieId)
            }
        }

    override fun toString(): String =
        "ActionTimelineToSelfieActionBottomSheetFragment(imageUrl=$imageUrl, selfieId=$selfieId)"
}
