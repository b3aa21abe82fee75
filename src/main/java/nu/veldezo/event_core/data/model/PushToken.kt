package nu.veldezo.event_core.data.model

/**
 * A registered push token, as POST push-tokens returns it.
 */
data class PushToken(
    val token: String,
)
