package ext

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.mylaps.eventapp.granfondohincapieseries.R
import com.squareup.moshi.Moshi
import events.EventLiveData
import events.SingleLiveEvent
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nu.veldezo.shared.data.model.NetworkError
import nu.veldezo.shared.util.FragmentViewBindingDelegate
import retrofit2.Response
import spans.CustomTypefaceSpan
import timber.log.Timber

/**
 * Mirror a boolean LiveData with a new LiveData
 *
 * @return A new LiveData that mirrors the value of the source LiveData
 */
fun LiveData<Boolean>.mirrorBoolean(): LiveData<Boolean> {

    return MediatorLiveData<Boolean>().also { outLiveData ->
        outLiveData.addSource(this) {
            // A null source value is mirrored as false, so the output never holds null once the
            // source has emitted.
            if (it == true) {
                outLiveData.value = true
            } else {
                outLiveData.value = false
            }
        }
    }
}

/**
 * Mirror a LiveData with a new LiveData
 *
 * @return A new LiveData that mirrors the value of the source LiveData
 */
fun <T> LiveData<T>.mirror(): LiveData<T> {
    return MediatorLiveData<T>().also { outLiveData ->
        outLiveData.addSource(this) { outLiveData.value = it }
    }
}

/**
 * Debounce a LiveData with a new LiveData
 *
 * @param coroutineScope The coroutine scope to run the debounce operation in
 * @param timeoutMillis The time in milliseconds to wait before setting the new value
 * @return A new LiveData that mirrors the value of the source LiveData, but is debounced
 */
fun <T> LiveData<T>.debounce(coroutineScope: CoroutineScope, timeoutMillis: Long): LiveData<T> {
    return MediatorLiveData<T>().also { outLiveData ->

        var debounceJob: Job? = null
        outLiveData.addSource(this) {

            // Cancel the pending emission so only the last change within timeoutMillis gets
            // through. Changes at 0, 100 and 200 ms with a 300 ms timeout emit once, at 500 ms.
            debounceJob?.cancel()

            debounceJob = coroutineScope.launch {
                delay(timeoutMillis)
                // Reads the source's value when the delay ends, not the value that started this
                // job. If coroutineScope is cancelled first, nothing is emitted.
                outLiveData.value = this@debounce.value
            }
        }
    }
}

@SuppressLint("ApplySharedPref")
inline fun SharedPreferences.editPreferences(
    commit: Boolean = false,
    block: SharedPreferences.Editor.() -> Unit,
) {
    // commit() writes synchronously and apply() writes in the background. That's why the
    // ApplySharedPref lint is suppressed.
    edit().apply { block() }.run {
        if (commit) commit() else apply()
    }
}

/**
 * Convert date object to a formatted string
 */
internal fun Date.formatDate(): String {
    val pattern = "dd-MM-yyyy"
    // Uses the device's time zone, so the same Date can show a different day on devices in
    // different zones.
    return toInstant().atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern))
}

/**
 * Resolve a theme attribute to its data value
 */
internal fun Context.resolveThemeAttribute(attributeResId: Int): Int {
    val typedValue = TypedValue()
    // true follows attribute references to the final value. The boolean result is ignored, so an
    // attribute that doesn't resolve gives whatever data the new TypedValue holds.
    theme.resolveAttribute(attributeResId, typedValue, true)

    return typedValue.data
}

internal fun <T> Response<T>.parseNetworkError(moshi: Moshi): NetworkError? {
    // string() consumes the error body, so it can only be read once. With no body there is nothing
    // to parse.
    val json = errorBody()?.string() ?: return null

    return try {
        // The code comes from the raw HTTP response, not from the JSON.
        moshi.adapter(NetworkError::class.java).lenient().fromJson(json)?.let {
            NetworkError(
                strCode = it.strCode,
                title = it.title,
                message = it.message,
                code = raw().code,
            )
        }
    } catch (e: Exception) {
        // Parse failures are logged and give null, so callers fall back to their own error.
        Timber.d(e)
        null
    }
}

internal fun Context.styledText(string: String): Spannable {
    return SpannableStringBuilder(string)
        .apply {
            // Both spans cover the whole string. For an empty string they cover 0 to 0.
            setSpan(CustomTypefaceSpan(ResourcesCompat.getFont(this@styledText, R.font.regular)), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.text)), 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}

fun Fragment.hideKeyboard(view: View) {
    val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

internal fun Fragment.openUrl(url: String) {
    // Invalid URLs show a toast and never start an activity.
    if (URLUtil.isValidUrl(url)) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                getString(R.string.error_url_no_app_found),
                Toast.LENGTH_SHORT,
            ).show()
        }
    } else {
        Toast.makeText(
            requireContext(),
            getString(R.string.error_url_invalid),
            Toast.LENGTH_SHORT,
        ).show()
    }
}

fun SharedPreferences.Editor.putTypedValue(entry: Pair<String, Any?>) {
    when (val value = entry.second) {
        is String -> putString(entry.first, value)
        is Int -> putInt(entry.first, value)
        is Boolean -> putBoolean(entry.first, value)
        is Long -> putLong(entry.first, value)
        is Float -> putFloat(entry.first, value)
        else -> error("Only primitive types can be stored in SharedPreferences")
    }
}

fun Map<String, Any?>.toBundle(): Bundle {
    // bundleOf throws IllegalArgumentException for value types a Bundle can't hold.
    return bundleOf(*toList().toTypedArray())
}

/* --------------------------------------------------
 * MutableLiveData type-specific extensions
 */

/** Sets the value of this MutableLiveData<Boolean> to `true`. */
fun MutableLiveData<Boolean>.setTrue() {
    value = true
}

/**
 * Sets the value of this event to `true`.
 */
fun SingleLiveEvent<Boolean>.setTrue() {
    value = true
}

/** Returns an int defining the number of pixels from a given DP value */
internal fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

/* --------------------------------------------------
 * LiveData observing extensions
 */

/**
 * Extension function to observe each value emitted by the `EventLiveData<T>` upon where its being wired to given lifecycle `owner`
 */
fun <T> EventLiveData<T>.observeEvent(owner: LifecycleOwner, observer: Observer<T>) = observe(owner, observer)

/**
 * Extension function to observe each value emitted by the `LiveData<T>` upon where its being wired to given lifecycle `owner`
 */
fun <T> LiveData<T>.observeValues(owner: LifecycleOwner, observer: Observer<T>) = observe(owner, observer::onChanged)

/**
 * Extension function for LiveData observing.
 *
 * Adds an `Observer` to each value emitted by the `LiveData<T>` upon where its being wired to
 * the given lifecycle `owner`, and then removes it after the first emission.
 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    return observe(
        owner,
        object : Observer<T> {
            override fun onChanged(value: T) {
                observer.onChanged(value)
                // Removed only after the observer returns. If it throws, this observer stays
                // registered.
                removeObserver(this)
            }
        },
    )
}

/**
 * Extension function to observe each value emitted by the `LiveData<Boolean>` upon where its being
 * wired to given lifecycle `owner`. The `onChanged` fun will only be called on `true` events.
 */
fun LiveData<Boolean>.observeBoolean(owner: LifecycleOwner, observer: Observer<Boolean>) {
    observe(owner) {
        // false values are dropped, so observer only ever receives true.
        if (it) observer.onChanged(true)
    }
}

/**
 * Convenient wrapper function to init a new view binding of type [T] in a [Fragment].
 *
 * See [FragmentViewBindingDelegate] for details.
 *
 * @param bind Bind an instance of [T] from the given root [View]
 */
fun <T : ViewBinding> Fragment.viewBinding(
    bind: (View) -> T,
    onDestroyView: T.() -> Unit = {}
) =
    FragmentViewBindingDelegate(this, bind, onDestroyView)

/** Fires [event] (Java callers of the merged listeners: `ExtensionsKt.call(event)`). */
fun call(event: SingleLiveEvent<Unit>) = event.call()

/** Sets [event] to `true`, so its observers run once. */
fun trigger(event: EventLiveData<Boolean>) {
    event.value = true
}

/** A popup-menu item title in the app's regular font and text size. */
fun formatMenuTitle(context: Context, title: String): Spannable = context.styledText(title)

/** [styledText] under the name the menus call. */
fun toMenuTitle(context: Context, title: String): Spannable = context.styledText(title)
