package converters

import androidx.room.ProvidedTypeConverter
import com.squareup.moshi.Moshi

/**
 * The database's type converter for the list columns: the DAOs write and read those lists as
 * JSON through [moshi], the app's configured Moshi. Handed to Room with addTypeConverter.
 */
@ProvidedTypeConverter
class JsonConverters(@JvmField val moshi: Moshi)
