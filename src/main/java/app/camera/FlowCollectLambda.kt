package app.camera

import kotlinx.coroutines.CoroutineScope

// Never returns: collecting the state flow does not complete on its own.
class FlowCollectLambda(
    private val fragment: PaymentSheetFragment,
) : suspend (CoroutineScope) -> Nothing {
    override suspend fun invoke(scope: CoroutineScope): Nothing {
        // The Nothing return type means this exits only by throwing, for example on cancellation.
        fragment.checkoutViewModel.itemsState.collect(QrisStateCollector(fragment, 2))
    }
}
