package app.race.sport

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the event detail sheet: the event it shows.
 */
data class EventDetailArgs(@JvmField val eventId: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putLong("eventId", eventId) }

    companion object {
        /** Reads the arguments; a bundle without "eventId" throws IllegalArgumentException. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventDetailArgs {
            bundle.classLoader = EventDetailArgs::class.java.classLoader
            require(bundle.containsKey("eventId")) { "Required argument \"eventId\" is missing and does not have an android:defaultValue" }
            return EventDetailArgs(bundle.getLong("eventId"))
        }
    }
}
