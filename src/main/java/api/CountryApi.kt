/*
 * Fetches a list of ContinentCountries, sending the continent value as a query parameter.
 */
package api

import retrofit2.http.GET
import retrofit2.http.Query

import nu.veldezo.event_core.data.model.ContinentCountries

interface CountryApi {

    @GET("countries")
    suspend fun getCountries(@Query("continent") continent: String): List<ContinentCountries>
}
