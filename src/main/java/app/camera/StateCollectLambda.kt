package app.camera

import kotlinx.coroutines.CoroutineScope

/**
 * Returns Unit, so the launching coroutine may finish once the call returns.
 */
class StateCollectLambda(
    private val viewModel: PaymentSheetFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        n6.r_2.q(
            viewModel.q(),
            PaymentFlowLauncher(viewModel),
        )
    }
}
