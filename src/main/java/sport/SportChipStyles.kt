package sport

import androidx.annotation.DimenRes
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * How a Flow lays out sport chips: chained in rows that wrap, packed at the start, with
 * [horizontalGapRes] and [verticalGapRes] between them.
 */
enum class SportChipStyles(
    @DimenRes val horizontalGapRes: Int,
    @DimenRes val verticalGapRes: Int,
) {
    DEFAULT(R.dimen.sport_chip_gap, R.dimen.sport_chip_gap),
}
