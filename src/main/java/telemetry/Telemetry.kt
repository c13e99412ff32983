package telemetry

import android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob

/** App-wide telemetry: the application scope's context and the tenant this install works for. */
object Telemetry {
    /** A failing child does not cancel the application scope. */
    fun scopeContext(): CoroutineContext = SupervisorJob()

    fun identify(tenantId: String) {
        Log.i("Telemetry", "tenant $tenantId")
    }
}
