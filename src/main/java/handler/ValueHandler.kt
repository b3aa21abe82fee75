package handler

/** Receives each value of the LiveData it is registered on (androidx.lifecycle.m_2 kind 0). */
fun interface ValueHandler {
    fun handle(value: Any?)
}
