package app.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/**
 * Returns Unit, so the launching coroutine may finish once the call returns.
 */
class StateCollectLambda(
    private val viewModel: PaymentSheetFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            PaymentFlowLauncher(viewModel, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
