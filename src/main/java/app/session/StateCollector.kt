package app.session

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.flow.FlowCollector

/** Applies the gate's streams to its views: kind 0 the GPS fix, kind 1 a started session's notice. */
class StateCollector(private val fragment: SessionGateFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == SessionGateFragment.COLLECTOR_TOAST) {
            Toast.makeText(fragment.requireContext(), value as String, Toast.LENGTH_SHORT).show()
            // Shown once: the gate then hands over to its host.
            fragment.viewModel.done.value = null
            fragment.backHandler?.invoke()
            return
        }
        val fix = value as FixResult?
        fragment.gpsStatusPrimary?.text = when (fix) {
            null -> "Mencari lokasi GPS…"
            is OkResult -> "Lokasi GPS didapat"
            is ErrResult -> "Lokasi GPS belum didapat"
        }
        fragment.gpsStatusSecondary?.text = (fix as? OkResult)?.fix?.let { "%.5f, %.5f".format(it.latitude, it.longitude) }.orEmpty()
        fragment.sessionErrorView?.text = (fix as? ErrResult)?.message.orEmpty()
        fragment.sessionErrorView?.visibility = if (fix is ErrResult) View.VISIBLE else View.GONE
        fragment.gpsRetryButton?.visibility = if (fix is ErrResult) View.VISIBLE else View.GONE
    }
}
