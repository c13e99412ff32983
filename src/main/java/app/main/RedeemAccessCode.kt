package app.main

import androidx.lifecycle.viewModelScope
import app.net.ApiException
import app.state.SessionState
import com.dorralin.core.net.model.TokenRequest
import com.dorralin.core.net.model.VendorIdentity
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * Redeems a manual access code with the server.
 * On success stores the session details, moves to [AuthState.Loading] and
 * restores the session; on failure emits [AuthState.Error] with a Bahasa
 * user-facing message.
 */
suspend fun AuthViewModel.submitCode(code: String) {
    // Emitted before the call, so every path then leaves either Error or Loading.
    stateMutable.emit(AuthState.Verifying)
    val response = try {
        apiService.authToken(TokenRequest(code))
    } catch (e: Throwable) {
        val message = when {
            // Only a 503 gets the busy message. Other API codes fall through to the invalid-code
            // text.
            e is ApiException && e.code == 503 -> "Server sedang sibuk. Coba lagi."
            e is IOException -> "Tidak bisa terhubung. Cek koneksi atau lewati ke mode offline."
            else -> "Kode tidak valid atau kedaluwarsa."
        }
        stateMutable.emit(AuthState.Error(message))
        return
    }

    val token = response.sessionToken
    // A null or empty token counts as failure even when ok is true.
    if (!response.ok || token.isNullOrEmpty()) {
        stateMutable.emit(AuthState.Error("Kode tidak valid atau kedaluwarsa."))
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

    sessionStateHolder.set(SessionState.Active)
    stateMutable.emit(AuthState.Loading)
    // Runs in its own coroutine, so submitCode returns without waiting for the restore.
    viewModelScope.launch { refreshAuth() }
    eventsMutable.tryEmit(Unit)
}
