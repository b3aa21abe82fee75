package register

import nu.veldezo.event_core.data.model.Profile
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/** The account service: log in, create an account, reset and change the password. */
interface SportIdApi {
    @POST("account/login")
    suspend fun login(@Body body: Map<String, String>): Profile

    @POST("account/register")
    suspend fun register(@Body body: Map<String, @JvmSuppressWildcards Any>): Profile

    @POST("account/password/reset")
    suspend fun resetPassword(@Body body: Map<String, String>)

    @PUT("account/password")
    suspend fun updatePassword(@Body body: Map<String, String>)
}
