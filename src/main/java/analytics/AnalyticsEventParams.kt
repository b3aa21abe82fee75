package analytics

import theme.ColorStatusTints

/**
 * The parameters of an [AnalyticsEvent]. [toMap] gives them by the names the back-end receives.
 */
sealed class AnalyticsEventParams {
    abstract fun toMap(): Map<String, Any?>

    /**
     * The event the action is about: by default the selected event, else the one given (for
     * instance an event shown in its detail sheet).
     */
    open class ScreenParams @JvmOverloads constructor(
        val eventId: Long? = ColorStatusTints.getEventId(),
        val eventName: String? = ColorStatusTints.event.value?.name,
    ) : AnalyticsEventParams() {
        /**
         * [defaults] marks the arguments left at their defaults: bit 1 the event id, bit 2 the
         * event name (so `ScreenParams(null, 3)` is the selected event, like `ScreenParams()`).
         */
        constructor(eventId: Long?, defaults: Int) : this(
            if (defaults and 1 != 0) ColorStatusTints.getEventId() else eventId,
            if (defaults and 2 != 0) ColorStatusTints.event.value?.name else null,
        )

        override fun toMap() = mapOf("event_id" to eventId, "event_name" to eventName)
    }

    /** The default parameters: the [ScreenParams] of the selected event. */
    class Default : ScreenParams {
        constructor() : super()
        constructor(eventId: Long?, defaults: Int) : super(eventId, defaults)
    }

    /** The [ScreenParams] of the selected event, as the profile's create-account tap sends them. */
    class Custom : ScreenParams {
        constructor() : super()
        constructor(eventId: Long?, defaults: Int) : super(eventId, defaults)
    }

    /** The [ScreenParams] of the selected event, as the explore and QR taps send them. */
    class Generic : ScreenParams {
        constructor(eventId: Long?, defaults: Int) : super(eventId, defaults)
    }

    /** The [ScreenParams] of the selected event, as the GPS restart tap sends them. */
    class General : ScreenParams {
        constructor(eventId: Long?, defaults: Int) : super(eventId, defaults)
    }

    /** No parameters. */
    object None : AnalyticsEventParams() {
        override fun toMap(): Map<String, Any?> = emptyMap()
    }

    /** The screen that was opened, by its navigation label. */
    class Screen(val label: String?) : AnalyticsEventParams() {
        override fun toMap() = mapOf("screen_name" to label)
    }

    class LoggedIn(val isLoggedIn: Boolean) : AnalyticsEventParams() {
        override fun toMap() = mapOf("logged_in" to isLoggedIn)
    }

    class Participant(val participantId: Long) : AnalyticsEventParams() {
        override fun toMap() = mapOf("participant_id" to participantId)
    }

    /** An article (an event update) and its title. */
    class ArticleView(val articleId: Long, val title: String?) : AnalyticsEventParams() {
        override fun toMap() = mapOf("article_id" to articleId, "title" to title)
    }

    /** An event update (an article of the timeline) and its title. */
    class EventUpdate(val articleId: Long, val title: String?) : AnalyticsEventParams() {
        override fun toMap() = mapOf("article_id" to articleId, "title" to title)
    }

    class CustomShortcutParams(val shortcutId: Long, val title: String?) : AnalyticsEventParams() {
        override fun toMap() = mapOf("shortcut_id" to shortcutId, "title" to title)
    }

    class TimetableParams(val raceId: Long, val title: String?) : AnalyticsEventParams() {
        override fun toMap() = mapOf("race_id" to raceId, "title" to title)
    }

    /** A selfie, by its id when it has one, and the overlay it was shared with, if any. */
    open class Selfie(val selfieId: Long?, val overlay: String?) : AnalyticsEventParams() {
        override fun toMap() = mapOf("selfie_id" to selfieId, "overlay" to overlay)
    }

    /** A selfie that has no id yet, shared with the overlay named [overlay] (null without one). */
    class OverlayParams(overlay: String?) : Selfie(null, overlay)

    class Sponsor(val name: String?, val logoUrl: String?) : AnalyticsEventParams() {
        override fun toMap() = mapOf("name" to name, "logo_url" to logoUrl)
    }

    /** A named link, such as a social network of the event. */
    class NameParams(val name: String?) : AnalyticsEventParams() {
        override fun toMap() = mapOf("name" to name)
    }
}
