package app.sync

/** No-op callback. */
object EmptyAction : () -> Unit {
    /**
     * Shared do-nothing callback; calling it only returns Unit.
     */
    override fun invoke() = Unit
}
