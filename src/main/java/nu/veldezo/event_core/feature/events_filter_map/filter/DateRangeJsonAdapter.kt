/*
 * Reads and writes DateRange as a JSON object keyed start, end and isPreset, using one Moshi
 * adapter per value. fromJson records in a bit mask which optional keys appeared. With both
 * present it calls the primary constructor. Otherwise it calls the default-argument constructor,
 * looked up by reflection and cached, so absent keys take DateRange's defaults.
 */
package nu.veldezo.event_core.feature.events_filter_map.filter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.ZonedDateTime

class DateRangeJsonAdapter(moshi: Moshi) : JsonAdapter<DateRange>() {
    private val options: JsonReader.Options = JsonReader.Options.of("start", "end", "isPreset")

    private val zonedDateTimeAdapter: JsonAdapter<ZonedDateTime> = moshi
        .adapter<ZonedDateTime>(
            ZonedDateTime::class.java,
            emptySet(),
            "start"
        )

    private val nullableZonedDateTimeAdapter: JsonAdapter<ZonedDateTime?> =
        moshi.adapter<ZonedDateTime?>(
            ZonedDateTime::class.java,
            emptySet(),
            "end"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "isPreset"
        )

    @Volatile
    private var constructorRef: Constructor<DateRange>? = null

    override fun fromJson(reader: JsonReader): DateRange {
        // All bits start set. Bit 1 stands for end and bit 2 for isPreset, and each is cleared
        // when its key is read.
        var mask0 = -1
        var start: ZonedDateTime? = null
        var end: ZonedDateTime? = null
        var isPreset: Boolean? = false

        reader.beginObject()
        while (reader.hasNext()) {
            // An index of -1 marks a key not in options, whose name and value are skipped.
            when (reader.selectName(options)) {
                // An explicit null start throws here. A missing start throws only when the object
                // is built.
                0 -> start = zonedDateTimeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("start", "start", reader)
                1 -> {
                    end = nullableZonedDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    isPreset = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPreset", "isPreset", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Example: with both end and isPreset read, mask0 is 0xfffffff9.
        return if (mask0 == 0xfffffff9.toInt()) DateRange(
            start ?: throw Util.missingProperty("start", "start", reader), end, isPreset as Boolean
        ) else {
            // Example: with only start present, mask0 stays -1, so end defaults to null and
            // isPreset to false.
            val localConstructor: Constructor<DateRange> = this.constructorRef
                ?: DateRange::class.java.getDeclaredConstructor(
                    ZonedDateTime::class.java,
                    ZonedDateTime::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                start ?: throw Util.missingProperty("start", "start", reader),
                end,
                isPreset,
                mask0,
                null
            )
        }
    }

    /**
     * Null is rejected instead of written; the message points to nullSafe for nullable values.
     */
    override fun toJson(writer: JsonWriter, value: DateRange?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("start")
        zonedDateTimeAdapter.toJson(writer, value.start)
        writer.name("end")
        nullableZonedDateTimeAdapter.toJson(writer, value.end)
        writer.name("isPreset")
        booleanAdapter.toJson(writer, value.isPreset)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DateRange)"
    }
}
