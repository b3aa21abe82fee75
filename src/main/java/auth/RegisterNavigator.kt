package auth

/** The message banner of the account screens as its action button sees it; [navigation.RegisterNavigator] is the one. */
interface RegisterNavigator {
    /** The banner's action: closes it. */
    fun navigate()
}
