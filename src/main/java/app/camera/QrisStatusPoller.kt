/*
 * Polls the QR order status every three seconds until payment, a terminal status, cancellation of
 * the scope or a cleared orderId ends the loop.
 */
package app.camera

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun qrisStatusPoller(scope: CoroutineScope, vm: QrPaymentViewModel) {
    while (scope.isActive) {
        delay(3000L)
        if (!scope.isActive) return
        // orderId is read again each round, so clearing it elsewhere, as a terminal status or a
        // static code does, stops the polling.
        val orderId = vm.orderId ?: return
        try {
            val response = vm.api.getQrisStatus(orderId)
            // A response that is not ok is skipped, and the request is repeated in the next round.
            if (!response.ok) continue
            val status = response.status
            if (status != null) {
                when (status) {
                    "PAID" -> {
                        // isPaid stops a second PaidState when a manual confirmation has already
                        // marked the order paid.
                        if (!vm.isPaid) {
                            vm.isPaid = true
                            vm.cancelPoll()
                            vm.mutableState.value = PaidState(true, vm.total, vm.orderId, null)
                        }
                        return
                    }
                    "EXPIRED", "CANCELED", "FAILED" -> {
                        vm.cancelPoll()
                        vm.orderId = null
                        // A terminal status clears orderId and shows a localized failure instead
                        // of the QR.
                        vm.mutableState.value = PollFailedState(QrPaymentViewModel.localizeStatus(vm, status))
                        return
                    }
                    else -> { /* Other statuses: keep polling */ }
                }
            }
        } catch (_: Exception) {
            // Keep polling on errors
        }
    }
}
