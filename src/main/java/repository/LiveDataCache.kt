package repository

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * An in-memory cache of values by key for the app's run: [get] hands out one LiveData per key,
 * which shows the value [put] last stored for it; [value] reads the stored value at once.
 */
class LiveDataCache<K : Any, V : Any> {

    private val values = ConcurrentHashMap<K, V>()
    private val liveData = ConcurrentHashMap<K, MutableLiveData<V>>()

    fun get(key: K): LiveData<V> = live(key)

    fun value(key: K): V? = values[key]

    /** All stored values. */
    fun values(): List<V> = values.values.toList()

    fun put(key: K, value: V) {
        values[key] = value
        val live = live(key)
        // Off the main thread the LiveData gets the value posted; value() has it at once either way.
        if (Looper.myLooper() == Looper.getMainLooper()) live.value = value else live.postValue(value)
    }

    private fun live(key: K): MutableLiveData<V> =
        liveData.getOrPut(key) { values[key]?.let { MutableLiveData(it) } ?: MutableLiveData() }
}
