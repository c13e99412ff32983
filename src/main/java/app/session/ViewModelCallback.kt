package app.session

import kotlin.jvm.internal.Lambda

/**
 * One three-argument callback whose behaviour is chosen by arity.
 */
class ViewModelCallback(
  private val arity: Int,
  private val captured: Any,
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
    return when (arity) {
      0 -> {
        // Arity 0 expects the session state first and the toast text third; the second argument is
        // ignored.
        val state = p1 as SessionState
        val toastMsg = p3 as String
        (captured as LocateViewModel).done.value = DoneState(state, toastMsg)
        Unit
      }

      else -> {
        // Other arity values cast p1 first; a wrong type throws ClassCastException.
        val instance = p1 as c8.h_2
        when (arity) {
          1 -> z0.o_2(p3, captured as y7.g_2, instance, 1)
          else -> x7.c_2(captured as d8.d_2, 1, p2)
        }
      }
    }
  }
}
