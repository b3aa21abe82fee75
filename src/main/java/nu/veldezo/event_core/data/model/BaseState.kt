package nu.veldezo.event_core.data.model

/**
 * Base of the screen states; State holds the state a screen is in.
 */
abstract class BaseState {
    enum class State {
        LOADING,
    }
}
