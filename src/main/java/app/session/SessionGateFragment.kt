/*
 * Shows the screen where a sales session is started. The user enters an opening float and a
 * location, and the GPS state lives in the activity-scoped LocateViewModel. On view creation the
 * fragment binds its views, fills the identity line and starts the state and toast collectors. It
 * then either asks for location permission or requests a fix straight away. Tapping start passes
 * the inputs to submitSession.
 */
package app.session

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.dorralin.vendor.VendorApplication
import com.dorralin.vendor.v2.R
import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.launch

class SessionGateFragment : Fragment() {
  /**
   * Because it is scoped to the activity, the fix and session results outlive this fragment's
   * view.
   */
  internal val viewModel: LocateViewModel by activityViewModels()

  private var openingFloatInput: TextInputEditText? = null
  private var locationInput: TextInputEditText? = null
  /**
   * These views are internal so that package functions such as showIdentity can set them.
   */
  internal var gpsStatusPrimary: TextView? = null
  internal var gpsStatusSecondary: TextView? = null
  internal var gpsRetryButton: Button? = null
  internal var sessionErrorView: TextView? = null
  private var startSessionButton: Button? = null
  internal var identityView: TextView? = null

  var backHandler: (() -> Unit)? = null

  /**
   * The launcher is registered during construction, as the Activity Result API requires. Its
   * callback ignores which permissions were granted and requests a fix either way.
   */
  private val permissionLauncher =
      registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        viewModel.requestFix()
      }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.fragment_session_gate, container, false)
  }

  override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
    openingFloatInput = v.findViewById(R.id.etOpeningFloat)
    locationInput = v.findViewById(R.id.etLocation)
    gpsStatusPrimary = v.findViewById(R.id.tvGpsStatusPrimary)
    gpsStatusSecondary = v.findViewById(R.id.tvGpsStatusSecondary)
    gpsRetryButton = v.findViewById(R.id.btnGpsRetry)
    sessionErrorView = v.findViewById(R.id.tvSessionError)
    val offlineHintView = v.findViewById<TextView>(R.id.tvOfflineHint)
    startSessionButton = v.findViewById(R.id.btnStartSession)
    identityView = v.findViewById(R.id.tvSessionGateIdentity)

    (requireActivity().application as? VendorApplication)?.let { application ->
      val services = application.services
      // The vendor lookup runs on the view lifecycle, so it is cancelled with the view. It is
      // skipped when the application is not a VendorApplication.
      viewLifecycleOwner.lifecycleScope.launch {
        showIdentity(services, this@SessionGateFragment)
      }
    }

    startSessionButton?.setOnClickListener {
      viewLifecycleOwner.lifecycleScope.launch {
        // A blank or non-numeric opening float becomes 0, so "12a" gives 0L. Sessions started here
        // are always marked serverBacked.
        submitSession(
            viewModel = viewModel,
            openingFloat = openingFloatInput?.text?.toString()?.toLongOrNull() ?: 0L,
            locationText = locationInput?.text?.toString().orEmpty(),
            serverBacked = true,
          )
      }
    }

    gpsRetryButton?.setOnClickListener {
      viewModel.requestFix()
    }

    // This coroutine stays suspended inside repeatOnLifecycle until the view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
      collectLocation(this@SessionGateFragment)
    }

    // Either fine or coarse permission is enough to try for a fix.
    val hasLocationPermission =
        ContextCompat.checkSelfPermission(
          requireContext(),
          android.Manifest.permission.ACCESS_FINE_LOCATION,
        ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
              requireContext(),
              android.Manifest.permission.ACCESS_COARSE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED

    // Without permission, the fix is requested from the launcher callback instead, so one request
    // follows view creation on either path.
    if (!hasLocationPermission) {
      permissionLauncher.launch(
        arrayOf(
          android.Manifest.permission.ACCESS_FINE_LOCATION,
          android.Manifest.permission.ACCESS_COARSE_LOCATION,
        ),
      )
    } else {
      viewModel.requestFix()
    }
  }

  companion object {
    fun newInstance(): SessionGateFragment = SessionGateFragment()

    const val COLLECTOR_STATE: Int = 0
    const val COLLECTOR_TOAST: Int = 1
    const val IDENTITY_PREFIX: String = "Masuk sebagai "
    const val IDENTITY_EMPTY: String = "Perangkat ini belum ditautkan ke vendor"
    /**
     * Group 1 captures the text inside the first "name" string field of the vendor JSON.
     */
    const val NAME_PATTERN: String = "\"name\"\\s*:\\s*\"([^\"]*)\""
  }
}
