package register

import auth.Session
import ext.apiCall
import javax.inject.Inject
import javax.inject.Singleton
import nu.veldezo.event_core.data.model.Profile
import resource.Resource
import retrofit2.Retrofit

/** The account of the user with the account service; a log-in or a new account starts the session. */
@Singleton
class SportIdRepository @Inject constructor(retrofit: Retrofit) {
    private val api = retrofit.create(SportIdApi::class.java)

    suspend fun login(email: String, password: String): Resource<Profile> {
        val result = apiCall { api.login(mapOf("email" to email, "password" to password)) }
        if (result.data != null) Session.start(email)
        return result
    }

    /** [fields]: the form's values under the account service's keys ("firstName", "email", ...). */
    suspend fun register(fields: Map<String, Any>): Resource<Profile> {
        val result = apiCall { api.register(fields) }
        if (result.data != null) Session.start(fields["email"] as String)
        return result
    }

    suspend fun resetPassword(email: String): Resource<Unit> = apiCall { api.resetPassword(mapOf("email" to email)) }

    suspend fun updatePassword(currentPassword: String, newPassword: String): Resource<Unit> =
        apiCall { api.updatePassword(mapOf("currentPassword" to currentPassword, "newPassword" to newPassword)) }
}
