/*
 * Three tour pages, each pairing an image drawable with a title and a subtitle string resource;
 * declaration order sets each page's ordinal.
 */
package nu.veldezo.event_core.feature.profile.tour

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.mylaps.eventapp.granfondohincapieseries.R

/**
 * Every page must give all three resource ids, since none has a default.
 */
enum class TourItem(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val subtitleRes: Int
) {

    FIRST(
        imageRes = R.drawable.tour_1,
        titleRes = R.string.tour_1_title,
        subtitleRes = R.string.tour_1_subtitle
    ),
    SECOND(
        imageRes = R.drawable.tour_2_layer,
        titleRes = R.string.tour_2_title,
        subtitleRes = R.string.tour_2_subtitle
    ),
    THIRD(
        imageRes = R.drawable.tour_3,
        titleRes = R.string.tour_3_title,
        subtitleRes = R.string.tour_3_subtitle
    )
}
