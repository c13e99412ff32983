/*
 * Runs PaymentFlowLauncher each time the view lifecycle reaches STARTED and cancels it when the
 * lifecycle falls below STARTED. The call suspends until that lifecycle is destroyed.
 */
package app.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class StateCollectLambda(
    private val fragment: PaymentSheetFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            PaymentFlowLauncher(fragment, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
