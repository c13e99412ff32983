/*
 * Collects the session repository's flow as a suspend function, handing each emitted value to an
 * AttendanceCollector that holds the location, totals and chip views, the fragment and the close
 * button.
 */
package app.attendance

import android.widget.TextView
import app.main.AppServices
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope

class ChipUpdateCoroutine(
  private val locationView: TextView,
  private val totalsView: TextView,
  private val chipView: TextView,
  private val repo: AppServices,
  private val fragment: SesiFragment,
  private val button: MaterialButton
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    val flow = repo.sessionRepository.flow
    // collect suspends here until the flow ends or this coroutine is cancelled.
    flow.collect(AttendanceCollector(locationView, totalsView, fragment, button, chipView))
  }
}
