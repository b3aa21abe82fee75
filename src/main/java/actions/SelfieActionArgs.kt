/*
 * Turns the sheet's arguments into a Bundle and back, under the keys "imageUrl" and "selfieId".
 * fromBundle reads what toBundle writes, and rejects a bundle that lacks either key.
 */
package actions

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the selfie action sheet: the selfie's image URL and id (nav graph arguments). */
data class SelfieActionArgs(
    val imageUrl: String,
    val selfieId: Long,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("imageUrl", imageUrl)
        putLong("selfieId", selfieId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfieActionArgs {
            bundle.classLoader = SelfieActionArgs::class.java.classLoader
            // A missing key throws IllegalArgumentException from require. A present but null
            // imageUrl also fails, at requireNotNull.
            require(bundle.containsKey("imageUrl")) { "Required argument \"imageUrl\" is missing and does not have an android:defaultValue" }
            val imageUrl = requireNotNull(bundle.getString("imageUrl")) { "Argument \"imageUrl\" is marked as non-null but was passed a null value." }
            require(bundle.containsKey("selfieId")) { "Required argument \"selfieId\" is missing and does not have an android:defaultValue" }
            // The key check comes first because getLong returns 0 for an absent key, which would
            // pass for a real id.
            return SelfieActionArgs(imageUrl, bundle.getLong("selfieId"))
        }
    }
}
