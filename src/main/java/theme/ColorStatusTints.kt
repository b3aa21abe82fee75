package theme

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import app.prefs.PreferenceStore
import com.mylaps.eventapp.granfondohincapieseries.R
import nu.veldezo.event_core.data.model.Event

/**
 * The selected event and its branding: the colours screens tint their views with, taken from the
 * selected event's colours (the app's own when no event or colour is set), and the fixed status
 * colours.
 */
object ColorStatusTints {
    /** The app's own primary colour (colorPrimary of res/values/themes.xml), used without an event colour. */
    @ColorInt
    private const val DEFAULT_PRIMARY = 0xFF1565C0.toInt()

    /** The selected event, once loaded; whoever selects or loads the event posts it here. */
    @JvmField
    val event = MutableLiveData<Event>()

    /** The selected event's id (preference "selected_event_id"), null when none is selected. */
    fun getEventId(): Long? = PreferenceStore.getSelectedEventId()

    /** [getEventId] under the name the screens use. */
    fun eventId(): Long? = getEventId()

    /** [getEventId] under the name the image-overlay observer reads. */
    fun getId(): Long? = getEventId()

    /** The selected event's id, -1 when none is selected (the ranking API's default path value). */
    fun currentEventId(): Long = getEventId() ?: -1L

    fun hasEvent(): Boolean = getEventId() != null

    /** [hasEvent] under the names the settings and profile set-up use. */
    fun isEventSelected(): Boolean = hasEvent()

    fun isSupported(): Boolean = hasEvent()

    /** Whether an event is selected (the screens' name for [hasEvent]). */
    fun isActive(): Boolean = hasEvent()

    /** Whether the screens show the selected event's settings: an event is selected. */
    fun useEventSettings(): Boolean = hasEvent()

    /** The name of the selected event, for texts that name it. */
    fun descriptionArgument(): String? = event.value?.name

    /** The branding colours of the selected event. */
    val theme: Theme
        get() {
            val selected = event.value
            val primary = selected?.primaryColor?.let { Color.parseColor(it) } ?: DEFAULT_PRIMARY
            val accent = selected?.accentColor?.let { Color.parseColor(it) } ?: primary
            return Theme(primary, accent)
        }

    @ColorInt
    fun getPrimaryColor(): Int = theme.primary

    @ColorInt
    fun getTint(): Int = theme.primary

    @ColorInt
    fun tintColor(): Int = theme.primary

    @ColorInt
    fun textColor(): Int = theme.primary

    @ColorInt
    fun buttonTextColor(): Int = theme.primary

    @ColorInt
    fun linkColor(): Int = theme.primary

    fun shareStyle(): ShareStyle = ShareStyle(R.string.race_finish_share)

    @ColorInt
    fun accentColor(): Int = theme.accent

    @ColorInt
    fun highlightColor(): Int = theme.accent

    fun primaryTintList(): ColorStateList = ColorStateList.valueOf(theme.primary)

    /** [primaryTintList] under the name the appearance screen uses. */
    fun primaryColor(): ColorStateList = primaryTintList()

    fun tintList(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun tint(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun imageTint(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun iconTint(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun iconTintList(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun buttonTint(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun followingTint(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun progressTint(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun loaderTint(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun indeterminateTint(): ColorStateList = ColorStateList.valueOf(theme.primary)

    fun accentTint(): ColorStateList = ColorStateList.valueOf(theme.accent)

    fun highlightTintList(): ColorStateList = ColorStateList.valueOf(theme.accent)

    fun highlightColorStateList(): ColorStateList = ColorStateList.valueOf(theme.accent)

    /** Neutral status, e.g. a loader that is not about the event. */
    @JvmField
    val NEUTRAL = Status(0xFF9E9E9E.toInt())

    /** Something is done or verified, e.g. a linked start number. */
    @JvmField
    val SUCCESS = Status(0xFF2E7D32.toInt())

    /** Something still needs attention, e.g. a start number not yet verified. */
    @JvmField
    val WARNING = Status(0xFFF9A825.toInt())

    /** Something destructive or failed. */
    @JvmField
    val ERROR = Status(0xFFD32F2F.toInt())

    fun getSuccessTint(): ColorStateList = SUCCESS.tint

    fun successTint(): ColorStateList = SUCCESS.tint

    fun getWarningTint(): ColorStateList = WARNING.tint

    fun unverifiedTint(): ColorStateList = WARNING.tint

    @ColorInt
    fun errorColor(): Int = ERROR.color

    /** An event's branding: [primary] tints its controls, [accent] highlights. */
    data class Theme(@ColorInt val primary: Int, @ColorInt val accent: Int)

    /** A fixed status colour and its tint. */
    class Status(@ColorInt val color: Int) {
        val tint: ColorStateList
            get() = ColorStateList.valueOf(color)
    }
}

/** The share button's style: its label. */
class ShareStyle(@StringRes val buttonTextRes: Int)
