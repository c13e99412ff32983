/*
 * Collects the view model's state and toast flows side by side, but only while the view is
 * started.
 */
package app.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun collectLocation(fragment: SessionGateFragment) {
  fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    launch { observeState(fragment) }
    launch { observeToast(fragment) }
  }
}
