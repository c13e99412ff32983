package signin

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.main.AuthViewModel
import app.main.MainActivityAction
import app.main.MainActivityCallback
import app.main.ViewState
import app.main.ViewStateRenderer
import app.main.start
import com.dorralin.vendor.MainActivity
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The sign-in screen over the tabs: pairing with an access code, Google sign-in and the offline
 * mode. It renders the sign-in state and hides itself, then calls [onSignedIn], once signed in.
 */
class SignInController(
    private val container: View,
    private val authViewModel: AuthViewModel,
    private val onSignedIn: () -> Unit,
) {
    private val activity = container.context as MainActivity

    init {
        @Suppress("UNCHECKED_CAST")
        val renderer = ViewStateRenderer(activity, null) as suspend (ViewState) -> Unit
        authViewModel.state.onEach(renderer).launchIn(activity.lifecycleScope)
        authViewModel.events.onEach {
            container.isVisible = false
            onSignedIn()
        }.launchIn(activity.lifecycleScope)
        // A device paired before skips the sign-in.
        authViewModel.viewModelScope.launch { authViewModel.start() }
    }

    fun pair(code: String) = authViewModel.submitCode(code)

    /** Signs in with the device's Google account; a typed access code picks the outlet. */
    fun signInWithGoogle(codeInput: TextInputEditText) = MainActivityCallback(activity, 7).invoke(codeInput.text.toString())

    /** Sells without pairing: the offline tab, with no location recording. */
    fun skipOffline() {
        MainActivityAction(activity, 7).invoke()
        container.isVisible = false
    }

    fun clearError() = authViewModel.clearError()
}
