package nu.veldezo.sportid.register

import android.view.View
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import register.RegisterViewModel

/** Keeps the text of this field in the form's saved state under [key] ("first_name", ...). */
internal fun TextView.bindFormState(viewModel: RegisterViewModel, key: String) {
    doAfterTextChanged { viewModel.stateHandle[key] = it?.toString().orEmpty() }
}

/**
 * The country choice of the form, anchored at [anchor]: every country of the picker by name; the
 * chosen one goes to the form's "country".
 */
internal fun countryPopup(anchor: View, viewModel: RegisterViewModel): PopupMenu =
    PopupMenu(anchor.context, anchor).apply {
        viewModel.countries.forEachIndexed { index, country -> menu.add(0, index, index, country.name) }
        setOnMenuItemClickListener { item ->
            viewModel.stateHandle["country"] = viewModel.countries[item.itemId].code
            true
        }
    }
