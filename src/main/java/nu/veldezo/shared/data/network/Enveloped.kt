package nu.veldezo.shared.data.network

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Marks an API call whose reply wraps the value in an envelope, {"data": value}. Calls without
 * the annotation read the value from the body directly.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Enveloped {

    /**
     * Converter factory that unwraps the replies of [Enveloped] calls. Add it to the Retrofit
     * builder before the Moshi converter factory.
     */
    class ConverterFactory : Converter.Factory() {

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit,
        ): Converter<ResponseBody, *>? {
            if (annotations.none { it is Enveloped }) return null
            val envelopeType = com.squareup.moshi.Types.newParameterizedTypeWithOwner(
                Enveloped::class.java, Envelope::class.java, type,
            )
            // The next converter (Moshi) reads the envelope; this one hands out its data.
            val delegate = retrofit.nextResponseBodyConverter<Envelope<Any?>>(this, envelopeType, annotations)
            return Converter<ResponseBody, Any?> { body -> delegate.convert(body)?.data }
        }
    }

    /** The envelope of an [Enveloped] reply. */
    data class Envelope<T>(val data: T)
}
