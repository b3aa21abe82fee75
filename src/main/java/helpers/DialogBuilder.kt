/*
 * Wraps a MaterialAlertDialogBuilder with chainable setters that each return the same builder,
 * ending in show(). The plain methods take lambdas, while the set-prefixed ones take
 * DialogInterface listeners. Those listeners are kept in public fields that the button reads when
 * clicked.
 */
package helpers

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Builds a confirmation dialog: an icon (tinted), a title, a message and a positive and a negative
 * button. A button without an action just closes the dialog.
 */
open class DialogBuilder(private val context: Context) {
    private val builder = MaterialAlertDialogBuilder(context)

    /** Listeners of the buttons set from Java (setPositiveButton, setNegativeButton, setOptionButton). */
    @JvmField var positiveClickListener: DialogInterface.OnClickListener? = null
    @JvmField var negativeClickListener: DialogInterface.OnClickListener? = null
    @JvmField var optionClickListener: DialogInterface.OnClickListener? = null

    fun icon(@DrawableRes iconRes: Int, @ColorInt tint: Int?): DialogBuilder = apply {
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same resource.
        val drawable = ContextCompat.getDrawable(context, iconRes)?.mutate()
        // With no tint the icon stays untinted, and an unknown resource sets a null icon.
        if (drawable != null && tint != null) drawable.setTint(tint)
        builder.setIcon(drawable)
    }

    fun title(@StringRes titleRes: Int): DialogBuilder = apply { builder.setTitle(titleRes) }

    fun message(@StringRes messageRes: Int): DialogBuilder = apply { builder.setMessage(messageRes) }

    fun positiveButton(@StringRes textRes: Int, onClick: (() -> Unit)? = null): DialogBuilder = apply {
        builder.setPositiveButton(textRes) { _, _ -> onClick?.invoke() }
    }

    fun negativeButton(@StringRes textRes: Int, onClick: (() -> Unit)? = null): DialogBuilder = apply {
        builder.setNegativeButton(textRes) { _, _ -> onClick?.invoke() }
    }

    fun setIcon(@DrawableRes iconRes: Int, @ColorInt tint: Int?): DialogBuilder = icon(iconRes, tint)

    fun setTitle(@StringRes titleRes: Int): DialogBuilder = title(titleRes)

    fun setMessage(@StringRes messageRes: Int): DialogBuilder = message(messageRes)

    @JvmOverloads
    fun setPositiveButton(@StringRes textRes: Int, listener: DialogInterface.OnClickListener? = null): DialogBuilder = apply {
        positiveClickListener = listener
        // The field is read at click time, so reassigning positiveClickListener later changes the
        // action, and a null listener just closes the dialog.
        builder.setPositiveButton(textRes) { dialog, which -> positiveClickListener?.onClick(dialog, which) }
    }

    @JvmOverloads
    fun setNegativeButton(@StringRes textRes: Int, listener: DialogInterface.OnClickListener? = null): DialogBuilder = apply {
        negativeClickListener = listener
        // Works like setPositiveButton, reading negativeClickListener only when the button is
        // clicked.
        builder.setNegativeButton(textRes) { dialog, which -> negativeClickListener?.onClick(dialog, which) }
    }

    /**
     * Each call creates and shows a new dialog from the current settings.
     */
    fun show(): AlertDialog = builder.show()
}
