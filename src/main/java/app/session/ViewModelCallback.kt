package app.session

/**
 * The session-start callback: hands the started session and its notice to the gate's view model.
 */
class ViewModelCallback(
  private val arity: Int,
  private val captured: Any,
) : (Any?, Any?, Any?) -> Any? {
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    // Arity 0 expects the session state first and the toast text third; the second argument is
    // ignored.
    val state = p1 as SessionState
    val toastMsg = p3 as String
    (captured as LocateViewModel).done.value = DoneState(state, toastMsg)
    return Unit
  }
}
