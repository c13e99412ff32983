package app.attendance

import android.widget.TextView
import app.main.AppServices
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import n6.r_2

class SesiLoadCoroutine(
  private val locationView: TextView,
  private val totalsView: TextView,
  private val chipView: TextView,
  private val repo: AppServices,
  private val fragment: SesiFragment,
  private val button: MaterialButton
) : suspend CoroutineScope.() -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The flow and the chip updater are built on each run and handed together to r_2.q.
    val catalogFlow = fragment.q()
    val chipUpdate = ChipUpdateCoroutine(locationView, totalsView, chipView, repo, fragment, button)
    r_2.q(catalogFlow, chipUpdate)
  }
}
