package app.session

/**
 * Creates new [SessionFragment] instances.
 */
class SessionFactory private constructor() {

    /**
     * Each call returns a new fragment; nothing is cached or reused.
     */
    fun newInstance(): SessionFragment = SessionFragment()
}
