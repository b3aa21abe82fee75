package nu.veldezo.shared.data.model

import androidx.annotation.StringRes
import com.mylaps.eventapp.granfondohincapieseries.R
import java.util.Locale

/**
 * A profile's gender. [key] is the lowercase name, as sent to analytics.
 */
enum class Gender(@StringRes val translatedName: Int) {
    MALE(R.string.gender_male),
    FEMALE(R.string.gender_female),
    OTHER(R.string.gender_other);

    val key: String
        get() = name.lowercase(Locale.ROOT)
}
