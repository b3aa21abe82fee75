package identity

/**
 * The signed-in user that error reports are about: set from the profile when it loads.
 */
class UserIdentity private constructor() {
    @Volatile
    var id: String? = null
        private set

    @Volatile
    var email: String? = null
        private set

    @Volatile
    var name: String? = null
        private set

    fun setUser(id: String?, email: String?, name: String?) {
        this.id = id
        this.email = email
        this.name = name
    }

    companion object {
        private val instance = UserIdentity()

        @JvmStatic
        fun getInstance(): UserIdentity = instance
    }
}
