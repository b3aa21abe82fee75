package entities

/** A place in the app that a button can open (see routing.DestinationRouter). */
sealed class Destination {
    /** The shortcut [id] (the destination button of the shortcut detail sheet). */
    data class Shortcut(val id: Long) : Destination()
}
