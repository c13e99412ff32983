package app.attendance

import android.widget.TextView
import app.main.AppServices
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class SesiLoadCoroutine(
  private val locationView: TextView,
  private val totalsView: TextView,
  private val chipView: TextView,
  private val repo: AppServices,
  private val fragment: SesiFragment,
  private val button: MaterialButton
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The chip updater is built on each run and collects while the view is at least STARTED.
    val viewOwner = fragment.viewLifecycleOwner
    val chipUpdate = ChipUpdateCoroutine(locationView, totalsView, chipView, repo, fragment, button)
    viewOwner.repeatOnLifecycle(Lifecycle.State.STARTED, chipUpdate)
  }
}
