/*
 * Lists the three actions offered for a selfie, each pairing a drawable for its icon with a string
 * resource for its title.
 */
package nu.veldezo.event_core.feature.selfie_action

import androidx.annotation.StringRes
import com.mylaps.eventapp.granfondohincapieseries.R

enum class SelfieAction(val iconRes: Int, @StringRes val titleRes: Int) {
    SHARE(R.drawable.ic_participants, R.string.selfie_action_share),
    REMOVE(R.drawable.ic_trash, R.string.selfie_action_remove),
    NEW(R.drawable.ic_camera, R.string.selfie_action_new_selfie),
}
