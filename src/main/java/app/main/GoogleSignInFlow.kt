package app.main

import app.auth.CredentialFetcher
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.NoCredentialException
import com.dorralin.vendor.MainActivity

/**
 * Every failure in fetch or sign-in ends in an error message on authViewModel, except a
 * cancelled account choice, which is ignored.
 */
internal suspend fun MainActivity.signInWithGoogle(authCode: String, loginHint: String?) {
    try {
        val token = CredentialFetcher(this).fetch(this, authCode)
        authViewModel.signInWithGoogle(token, loginHint)
    } catch (_: GetCredentialCancellationException) {
        // No message is shown for this case.
    } catch (_: NoCredentialException) {
        authViewModel.emitError("Tidak ada akun Google di perangkat ini. Tambah akun atau pakai kode.")
    } catch (_: Exception) {
        authViewModel.emitError("Gagal masuk dengan Google. Coba lagi atau pakai kode.")
    }
}
