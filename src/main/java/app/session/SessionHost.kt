package app.session

import androidx.fragment.app.FragmentActivity
import app.briratro.ShiftCloseFragment
import app.location.LocationServiceStarter
import com.dorralin.vendor.VendorApplication

/** The activity that hosts the Sesi tab: it opens the "Tutup Sesi" dialog. */
interface SessionHost {
  /** Opens the close dialog; once the closed session's summary is dismissed, GPS recording stops. */
  fun closeSession() {
    val activity = this as FragmentActivity
    ShiftCloseFragment().apply {
      onClosed = {
        (activity.application as VendorApplication).services.locationProvider.stopLocationLoop()
        LocationServiceStarter.stop(activity)
      }
    }.show(activity.supportFragmentManager, ShiftCloseFragment.TAG)
  }
}
