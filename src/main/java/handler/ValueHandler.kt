package handler

/** Receives each value of the LiveData it is registered on (app.observer.ScreenStateObserver kind 0). */
fun interface ValueHandler {
    fun handle(value: Any?)
}
