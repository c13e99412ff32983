package app.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.LocationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/** The session gate's state: the GPS fix it asks for, and the session it started. */
class LocateViewModel(val gpsEngine: LocationProvider, val sessionStore: VendorSessionManager) : ViewModel() {
    /** Null while a fix is being fetched. */
    val mutableFix = MutableStateFlow<FixResult?>(null)

    /** Set when a session has started; the gate sets it back to null once it has shown it. */
    val done = MutableStateFlow<DoneState?>(null)

    val state: Flow<FixResult?> = mutableFix

    val toast: Flow<String> = done.filterNotNull().map { it.toast }

    fun requestFix() {
        mutableFix.value = null
        viewModelScope.launch { fetchGps(this@LocateViewModel) }
    }
}
