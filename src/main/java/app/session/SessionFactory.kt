package app.session

/**
 * Creates new [SessionFragment] instances.
 */
object SessionFactory {

    /**
     * Each call returns a new fragment; nothing is cached or reused.
     */
    fun newInstance(): SessionFragment = SessionFragment()
}
