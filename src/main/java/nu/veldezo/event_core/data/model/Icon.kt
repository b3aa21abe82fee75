package nu.veldezo.event_core.data.model

import androidx.annotation.DrawableRes
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Icons named by the API (social links, POIs, header buttons) and by the race rows.
 */
enum class Icon(@DrawableRes val imageRes: Int) {
    START(R.drawable.ic_start),
    FINISH(R.drawable.ic_finish),
    GENERAL_SOCIAL(R.drawable.ic_general_social),
}
