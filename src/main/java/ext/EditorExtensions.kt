package ext

import android.content.SharedPreferences

/** [putTypedValue] under the name the rankings import it by. */
fun SharedPreferences.Editor.pairs(entry: Pair<String, Any?>) = putTypedValue(entry)
