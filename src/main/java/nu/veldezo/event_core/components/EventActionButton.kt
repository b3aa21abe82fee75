package nu.veldezo.event_core.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/**
 * An icon button of the app's action rows (for example the following button of the explore page
 * and the timeline); its icon is tinted with the event's colour by the screens.
 */
class EventActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle,
) : AppCompatImageButton(context, attrs, defStyleAttr)
