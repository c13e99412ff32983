package app.main

import androidx.lifecycle.viewModelScope
import app.net.ApiException
import app.state.LinkState
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.core.net.model.VendorIdentity
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * Redeems a manual access code with the server.
 * On success stores the session details, moves to [LoadingState] and
 * restores the session; on failure emits [ErrorState] with a Bahasa
 * user-facing message.
 */
suspend fun AuthViewModel.redeemAccessCode(code: String) {
    // Emitted before the call, so every path then leaves either Error or Loading.
    mutableState.emit(LoadingState.INSTANCE)
    val response = try {
        api.authToken(TokenRequest(code))
    } catch (e: Throwable) {
        // A cancelled scope ends the call without an error.
        if (e is CancellationException) throw e
        val message = when {
            // Only a 503 gets the busy message. Other API codes fall through to the invalid-code
            // text. ApiException is an IOException, so it is ruled out of the offline message.
            e is ApiException && e.code == 503 -> "Server sedang sibuk. Coba lagi."
            e is IOException && e !is ApiException -> "Tidak bisa terhubung. Cek koneksi atau lewati ke mode offline."
            else -> "Kode tidak valid atau kedaluwarsa."
        }
        mutableState.emit(ErrorState(message))
        return
    }

    val token = response.sessionToken
    // A null or empty token counts as failure even when ok is true.
    if (!response.ok || token.isNullOrEmpty()) {
        mutableState.emit(ErrorState("Kode tidak valid atau kedaluwarsa."))
        return
    }

    // Persist branch context from the token response.
    val branchJson = """{"business":"${(response.business?.name ?: "").replace("\"", "\\\"")}","branch":"${(response.branch?.name ?: "").replace("\"", "\\\"")}"}"""
    // Double quotes in the names are backslash-escaped, and a missing name is stored as an empty
    // string.
    appPrefs.setOutlet(branchJson)
    // Server ID of the branch, when present.
    response.branch?.id?.takeIf { it.isNotEmpty() }?.let { appPrefs.setBranch(it) }
    // Server ID of the business, when present.
    response.business?.id?.takeIf { it.isNotEmpty() }?.let { appPrefs.setBusiness(it) }

    // Vendor identity as JSON, or cleared when the response has none.
    response.vendor?.let { identity ->
        appPrefs.setVendor(moshi.adapter(VendorIdentity::class.java).toJson(identity))
    } ?: appPrefs.setVendor(null)

    // The token is saved before the session is marked Active.
    secureStore.saveSessionToken(token)

    tabController.set(LinkState.Active)
    mutableState.emit(LoadingState.INSTANCE)
    // Runs in its own coroutine, so redeemAccessCode returns without waiting for the restore.
    viewModelScope.launch { refreshAuth() }
    mutableEvents.tryEmit(Unit)
}
