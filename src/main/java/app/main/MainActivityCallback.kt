/*
 * Runs MainActivity's one-argument callbacks, chosen by a numeric id, and casts the argument to
 * the type that id expects. Ids 0, 1, 5 and 6 take a LocationFix, 4 takes a Boolean and all others
 * take a String, so a wrong type throws ClassCastException. Location fixes update the session and
 * queue a ping. Strings activate a session, switch the mode or start Google sign-in. The Boolean
 * picks the font size and restarts the activity.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import app.location.LocationFix
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.launch

// Backs several one-argument callbacks of MainActivity; id selects which one runs.
public class MainActivityCallback(public val activity: MainActivity, public val id: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (id) {
            0, 1, 5, 6 -> onLocationFix(p1 as LocationFix)
            2, 3 -> handleInput(p1 as String)
            4 -> {
                val size = if (p1 as Boolean) "besar" else "normal"
                // The activity is recreated once the size is saved, so the new one reads it.
                activity.lifecycleScope.launch {
                    activity.saveFontScale(size)
                    activity.recreate()
                }
            }
            else -> handleInput(p1 as String)
        }
    }

    public fun handleInput(input: String) {
        when (id) {
            2 -> {
                // Location observation starts only if a session is current after activate. If none
                // is, nothing starts.
                activity.services.sessionRepository.activate(input)
                if (activity.services.sessionRepository.current() != null) {
                    activity.services.locationProvider.observeLocation(
                        MainActivityAction(activity, 4),
                        MainActivityCallback(activity, 1),
                        activity.lifecycleScope
                    )
                }
            }
            3 -> {
                activity.lifecycleScope.launch {
                    activity.applyMode(input)
                }
            }
            else -> {
                // Ids other than 2 and 3 reach this branch. When the client id is blank or
                // contains REPLACE_WITH, sign-in is skipped and an error is emitted.
                val clientId = activity.getString(R.string.google_web_client_id)
                if (!clientId.isBlank() && !clientId.contains("REPLACE_WITH")) {
                    activity.lifecycleScope.launch {
                        activity.signInWithGoogle(clientId, input)
                    }
                } else {
                    activity.authViewModel.emitError("Login Google belum dikonfigurasi. Gunakan kode dari pemilik.")
                }
            }
        }
    }

    public fun onLocationFix(fix: LocationFix) {
        // The session position updates right away, while the ping is queued later in a coroutine
        // on the activity's lifecycle scope.
        activity.services.sessionRepository.onLocationUpdated(fix.latitude, fix.longitude)
        activity.lifecycleScope.launch {
            activity.saveLocation(fix)
        }
    }
}
