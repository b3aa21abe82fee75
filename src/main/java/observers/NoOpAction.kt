package observers

/**
 * An empty action that does nothing.
 */
object NoOpAction : Function0<Unit> {
    /**
     * Invoking it any number of times has no effect and returns Unit.
     */
    override fun invoke() {}
}
