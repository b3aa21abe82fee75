package ext

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** A choice offered by [showPickerDialog], shown by its title. */
interface PickerItem {
    @get:StringRes
    val titleRes: Int
}

/**
 * Shows a dialog titled [title] that offers [items], with [selectedItem] (if any) checked.
 * With [displayAsList] a tap on an item picks it and closes the dialog; otherwise the checked item
 * is picked with the dialog's OK button. [onItemSelected] receives the picked item; cancelling the
 * dialog picks nothing.
 */
fun <T : PickerItem> Fragment.showPickerDialog(
    @StringRes title: Int,
    items: Array<T>,
    onItemSelected: (T) -> Unit,
    selectedItem: T?,
    displayAsList: Boolean,
) {
    val labels = items.map { getString(it.titleRes) }.toTypedArray<CharSequence>()
    var checked = items.indexOfFirst { it == selectedItem }

    val builder = MaterialAlertDialogBuilder(requireContext()).setTitle(title)
    if (displayAsList) {
        builder.setSingleChoiceItems(labels, checked) { dialog, which ->
            dialog.dismiss()
            onItemSelected(items[which])
        }
    } else {
        builder.setSingleChoiceItems(labels, checked) { _, which -> checked = which }
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (checked >= 0) onItemSelected(items[checked])
            }
    }
    builder.show()
}
