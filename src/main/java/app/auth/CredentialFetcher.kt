package app.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Context
import android.util.Base64
import androidx.credentials.exceptions.NoCredentialException
import org.json.JSONObject

/**
 * Stand-in for the Google credential that Credential Manager hands the app (a Google ID token
 * for [fetch]'s server client id); that sign-in service is not rebuilt here. It takes the
 * first Google account on the device and yields an unsigned ID token of the same JWT shape
 * naming it, which the server's api/auth/google reads.
 */
class CredentialFetcher(private val context: Context) {
    /** Throws [NoCredentialException] when the device has no Google account. */
    suspend fun fetch(activity: Activity, serverClientId: String): String {
        val account = AccountManager.get(context).getAccountsByType("com.google").firstOrNull()
            ?: throw NoCredentialException()
        val claims = JSONObject().put("aud", serverClientId).put("email", account.name)
        return "${encode("""{"alg":"none"}""")}.${encode(claims.toString())}."
    }

    private fun encode(json: String): String =
        Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
