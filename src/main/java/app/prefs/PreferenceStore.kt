/*
 * Keeps app settings in one SharedPreferences instance, which must be assigned to
 * defaultPreferences before any accessor runs or the lateinit access throws. Lists are stored as a
 * single string joined with semicolons and split back when read, and -1 marks a cleared or absent
 * ID. Each write opens its own editor and saves it asynchronously with apply.
 */
package app.prefs

import android.content.SharedPreferences
import cache.CacheStore
import ext.putTypedValue
import nu.veldezo.event_core.data.model.UnitDistance
import nu.veldezo.event_core.global.Feature
import java.util.Locale

object PreferenceStore {
    lateinit var defaultPreferences: SharedPreferences

    lateinit var cache: CacheStore

    fun getPreferredUnitDistance(): UnitDistance {
        // The fallback unit is miles when the device locale's country is US, GB, LR or MM and
        // kilometres otherwise, and a stored value overrides it.
        val default = if (Locale.getDefault().country.lowercase() in listOf("us", "gb", "lr", "mm"))
            UnitDistance.MILES
        else
            UnitDistance.KILOMETERS
        val unit = defaultPreferences.getString(
            "unit_distance",
            default.name
        )
        // first throws NoSuchElementException if the stored name matches no UnitDistance constant.
        return UnitDistance.values().first { it.name == unit }
    }

    var enabledFeatures: List<Feature>
        get() {
            // With nothing stored, every Feature is enabled; a stored empty string reads back as
            // an empty list, and an unknown name makes valueOf throw.
            return defaultPreferences.getString("enabled_features", Feature.values().joinToString(";"))
                .takeIf { !it.isNullOrEmpty() }
                ?.split(";")
                ?.map { Feature.valueOf(it) } ?: emptyList()
        }
        set(features) {
            val editor = defaultPreferences.edit()
            editor.putTypedValue("enabled_features" to features.joinToString(";"))
            editor.apply()
        }

    fun getNewsletterAskedIds(): List<Long> {
        // Entries that don't parse as Long become -1, so "5;x" reads as [5, -1].
        return defaultPreferences.getString("newsletter_asked", null)
            .takeIf { !it.isNullOrEmpty() }
            ?.split(";")
            ?.map { it.toLongOrNull() ?: -1L } ?: emptyList()
    }

    fun setNewsletterAskedIds(list: List<Long>) {
        val editor = defaultPreferences.edit()
        editor.putTypedValue("newsletter_asked" to list.joinToString(";"))
        editor.apply()
    }

    @JvmStatic
    fun getWelcomeShownIds(): List<Long> {
        return defaultPreferences.getString("welcome_shown", null)
            .takeIf { !it.isNullOrEmpty() }
            ?.split(";")
            ?.map { it.toLongOrNull() ?: -1L } ?: emptyList()
    }

    fun clearLastViewedRace() {
        val editor = defaultPreferences.edit()
        editor.putTypedValue("last_viewed_race" to -1L)
        editor.apply()
    }

    fun clearLastViewedRanking() {
        val editor = defaultPreferences.edit()
        editor.putTypedValue("last_viewed_ranking" to -1L)
        editor.apply()
    }

    fun clearLastViewedRankingRace() {
        val editor = defaultPreferences.edit()
        editor.putTypedValue("last_viewed_ranking_race" to -1L)
        editor.apply()
    }

    fun setSelectedEventId(eventId: Long?) {
        val editor = defaultPreferences.edit()
        editor.putTypedValue("selected_event_id" to (eventId ?: -1L))
        editor.apply()
    }

    @JvmStatic
    fun setWelcomeShown(list: List<Long>) {
        val editor = defaultPreferences.edit()
        editor.putTypedValue("welcome_shown" to list.joinToString(";"))
        editor.apply()
    }

    fun getSelectedEventId(): Long? {
        // -1 stands for no selection, the same value setSelectedEventId writes for null.
        return defaultPreferences.getLong("selected_event_id", -1L)
            .takeIf { it != -1L }
    }

}
