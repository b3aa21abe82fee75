/*
 * Posts one GpsPassing to the passings endpoint and discards any response body.
 */
package api

import retrofit2.http.Body
import retrofit2.http.POST

import nu.veldezo.event_core.data.model.GpsPassing

interface GpsPassingApi {

    @POST("passings")
    suspend fun postGpsPassing(@Body gpsPassing: GpsPassing): Unit

}
