/*
 * Runs MainActivity's no-argument callbacks, chosen by a numeric id. Ids 0, 4, 6 and any unknown
 * id return the current session id, 3 returns the catalog charges, and 1, 2, 5, 7, 8, 9 run
 * perform() and return Unit. perform() switches tabs, starts or stops location tracking, refreshes
 * the catalog or resets the cart. It also builds new actions and callbacks with fresh ids to wire
 * up location updates.
 */
package app.main

import androidx.lifecycle.lifecycleScope
import app.cart2.CartState
import com.dorralin.vendor.MainActivity
import app.location.LocationServiceStarter
import fontscale.TabDefault
import fontscale.TabHome
import fontscale.TabOffline
import kotlinx.coroutines.launch

// Backs several no-argument callbacks of MainActivity; id selects which one runs.
public class MainActivityAction(public val activity: MainActivity, public val id: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (id) {
        0, 4, 6 -> sessionId()
        3 -> activity.services.catalogRepository.charges
        1, 2, 5, 7, 8, 9 -> {
            perform()
            Unit
        }
        else -> sessionId()
    }

    public fun sessionId(): String? {
        return activity.services.sessionRepository.current()?.id
    }

    /**
     * Id 9 and any other unmatched id show the default tab, the same as id 2.
     */
    public fun perform() {
        when (id) {
            1 -> {
                activity.selectTab(TabHome)
                // The new action uses id 10, which falls through to sessionId(). Callback id 6
                // routes each fix to onLocationFix.
                activity.services.locationProvider.observeLocation(
                    MainActivityAction(activity, 10),
                    MainActivityCallback(activity, 6),
                    activity.lifecycleScope
                )
                val session = activity.services.sessionRepository.current()
                // Sync runs only when a session exists and the device is online.
                if (session != null && activity.services.connectivityMonitor.isOnline) {
                    activity.lifecycleScope.launch {
                        activity.syncActiveSession()
                    }
                }
            }
            2 -> activity.selectTab(TabDefault)
            5 -> activity.catalogViewModel.refresh()
            7 -> {
                // Both the location loop and the location service are stopped before the offline
                // tab is shown.
                activity.services.locationProvider.stopLocationLoop()
                LocationServiceStarter.stop(activity)
                activity.selectTab(TabOffline)
            }
            8 -> {
                val cart = activity.cartViewModel
                // The same fresh instance is stored and then recalculated.
                val state = CartState(null, null, 7)
                cart.cartState.value = state
                cart.recalculate(state)
            }
            else -> activity.selectTab(TabDefault)
        }
    }
}
