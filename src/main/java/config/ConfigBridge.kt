package config

/** The per-event configuration as the timeline's event switch resets it; [bridge.EventConfigBridge] is the one. */
interface ConfigBridge {
    /** The event is about to change: drops what was kept for the current one. */
    fun update()
}
