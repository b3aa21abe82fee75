package network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import nu.veldezo.event_core.data.model.ModelJsonAdapters

/**
 * The app's one configured Moshi: the sealed-model adapters, the date adapters, and the
 * reflective Kotlin adapter for every other model (property names are the JSON keys). A class
 * marked @JsonClass(generateAdapter = true), such as DateRange, is read by its generated adapter
 * (DateRangeJsonAdapter), which Moshi finds by name. Retrofit, the cache database and the error
 * bodies of ext/ApiExtensions.kt all use this instance.
 */
object ApiMoshi {

    @JvmField
    val moshi: Moshi = Moshi.Builder()
        .apply { ModelJsonAdapters.factories.forEach { add(it) } }
        .add(DateJsonAdapters)
        .addLast(KotlinJsonAdapterFactory())
        .build()
}
