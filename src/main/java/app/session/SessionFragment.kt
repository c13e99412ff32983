/*
 * Keeps the tab's one child container on the gate while no session is current and on the session
 * screen once one is, reacting only when a session appears or disappears.
 */
package app.session

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.attendance.SesiFragment
import app.main.MainActivityAction
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.VendorApplication
import com.dorralin.vendor.v2.R
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

/**
 * The Sesi tab: the session gate while no session is open, the session screen once one is. A
 * session started from the gate shows once the gate has given its notice.
 */
class SessionFragment : Fragment() {
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
      FrameLayout(inflater.context).apply { id = R.id.containerSessionGate }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val services = (requireActivity().application as VendorApplication).services
    viewLifecycleOwner.lifecycleScope.launch {
      // Keyed on null-ness, so sale and location updates to an open session pass nothing through;
      // the cache starts null, so the gate shows until a session loads.
      services.sessionRepository.flow.distinctUntilChangedBy { it == null }.collect { session ->
        val shown = childFragmentManager.findFragmentById(R.id.containerSessionGate)
        when {
          session == null -> show(SessionGateFragment.newInstance().also {
            it.backHandler = { show(SesiFragment()); MainActivityAction(requireActivity() as MainActivity, 1)() }
          })
          // A session arriving while the gate is still shown replaces nothing; the gate stays
          // until its backHandler runs.
          shown !is SessionGateFragment -> show(SesiFragment())
        }
      }
    }
  }

  private fun show(fragment: Fragment) {
    // Committed at once so the next emission's lookup sees this child; allowing state loss avoids
    // a throw after state is saved.
    childFragmentManager.beginTransaction().replace(R.id.containerSessionGate, fragment).commitNowAllowingStateLoss()
  }
}
