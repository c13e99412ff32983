/*
 * Waits 550 ms, then calls submitQris. Cancellation during the delay skips the call.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefreshLambda(
    private val fragment: PaymentSheetFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(550L)
        fragment.submitQris()
    }
}
