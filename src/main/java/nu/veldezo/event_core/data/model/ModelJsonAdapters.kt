package nu.veldezo.event_core.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.reflect.KClass

/**
 * Moshi adapters for the sealed models, which the reflective Kotlin adapter cannot build. Add
 * [factories] to the Moshi.Builder before the KotlinJsonAdapterFactory.
 */
object ModelJsonAdapters {
    val factories: List<JsonAdapter.Factory> = listOf(
        SealedJsonAdapterFactory(ListUpdate::class),
        SealedJsonAdapterFactory(Notification::class),
        SealedJsonAdapterFactory(TimelineHeaderComponent::class),
    )
}

/**
 * Reads and writes a sealed class as the JSON object of its subclass with the subclass's simple
 * name under "type", for example {"type": "Featured", "id": 1, "name": "..."}. The other keys are
 * the subclass's own properties.
 */
class SealedJsonAdapterFactory<T : Any>(private val sealedClass: KClass<T>) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != sealedClass.java) return null
        // Only direct subclasses that are not sealed themselves, as ListUpdate's are.
        val subclasses = sealedClass.sealedSubclasses.associateBy { it.java.simpleName }
        return SealedJsonAdapter(sealedClass, subclasses, moshi).nullSafe()
    }

    private class SealedJsonAdapter<T : Any>(
        private val sealedClass: KClass<T>,
        private val subclasses: Map<String, KClass<out T>>,
        private val moshi: Moshi,
    ) : JsonAdapter<T>() {

        @Suppress("UNCHECKED_CAST")
        private fun adapterFor(label: String): JsonAdapter<Any> =
            moshi.adapter<Any>(subclasses.getValue(label).java as Class<Any>)

        override fun fromJson(reader: JsonReader): T? {
            val path = reader.path
            val value = reader.readJsonValue() as? Map<*, *>
                ?: throw JsonDataException("Expected an object for ${sealedClass.simpleName} at $path")
            val label = value[TYPE_KEY] as? String
                ?: throw JsonDataException("Missing \"$TYPE_KEY\" for ${sealedClass.simpleName} at $path")
            if (label !in subclasses) {
                throw JsonDataException("Unknown ${sealedClass.simpleName} type \"$label\" at $path")
            }
            @Suppress("UNCHECKED_CAST")
            return adapterFor(label).fromJsonValue(value) as T?
        }

        override fun toJson(writer: JsonWriter, value: T?) {
            val label = value!!.javaClass.simpleName
            val properties = adapterFor(label).toJsonValue(value) as Map<*, *>
            writer.jsonValue(mapOf(TYPE_KEY to label) + properties)
        }
    }

    private companion object {
        const val TYPE_KEY = "type"
    }
}
