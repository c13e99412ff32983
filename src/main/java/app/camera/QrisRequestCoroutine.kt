/*
 * Asks the API for a QR for the view model's total and turns the response mode into a UI state: a
 * static QR, a dynamic QR with status polling, or a manual fallback message. Any failure also ends
 * in the manual fallback, with the message chosen from the API error code.
 */
package app.camera

import com.dorralin.core.net.model.VendorQrisRequest
import java.io.IOException
import kotlinx.coroutines.launch
import app.net.ApiException
import androidx.lifecycle.viewModelScope

suspend fun qrisRequestCoroutine(vm: QrPaymentViewModel) {
    var fallbackMessage = "QRIS online tidak tersedia. Pakai konfirmasi manual."
    try {
        val response = vm.api.createVendorQris(VendorQrisRequest(vm.total))
        // isLoading is also cleared in both catch branches, so every exit path resets it.
        vm.isLoading = false
        when (response.mode) {
            "static" -> {
                // A static code clears orderId, and the poller stops as soon as it reads a null
                // orderId.
                vm.orderId = null
                vm.mutableState.value = StaticQrState(
                    response.imageUrl,
                    response.qrUrl,
                    response.qrString,
                    response.label
                )
                return
            }
            "dynamic" -> {
                // A dynamic response with neither qrUrl nor qrString throws, and the generic catch
                // turns that into the fallback state.
                if (response.qrUrl == null && response.qrString == null) {
                    throw IOException("no qr")
                }
                vm.orderId = response.orderId
                vm.mutableState.value = DynamicQrState(
                    response.qrUrl,
                    response.qrString,
                    response.orderId,
                    response.expiresAt
                )
                // Any earlier poll is cancelled before the new job is stored in pollJob.
                vm.cancelPoll()
                if (vm.orderId != null) {
                    vm.pollJob = vm.viewModelScope.launch {
                        qrisStatusPoller(this, vm)
                    }
                    return
                } else {
                    return
                }
            }
            "none" -> {
                fallbackMessage = "QRIS belum diaktifkan. Pakai konfirmasi manual."
            }
            else -> {
                fallbackMessage = "QRIS belum diaktifkan. Pakai konfirmasi manual."
            }
        }
        vm.mutableState.value = ManualFallbackState(fallbackMessage)
    } catch (e: ApiException) {
        vm.isLoading = false
        // For example, 401 or 403 give the session message, 409 or 503 give the not-enabled
        // message, and any other code gives fallbackMessage, which is still the default text
        // because it is only reassigned after a response arrives.
        val message = when (e.code) {
            401, 403 -> "Sesi habis. Tandai lunas manual atau tautkan ulang."
            409, 503 -> "QRIS belum diaktifkan. Pakai konfirmasi manual."
            else -> fallbackMessage
        }
        vm.mutableState.value = ManualFallbackState(message)
    } catch (e: Exception) {
        vm.isLoading = false
        vm.mutableState.value = ManualFallbackState("QRIS online tidak tersedia. Pakai konfirmasi manual.")
    }
}
