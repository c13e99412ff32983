/*
 * Inflates the session layout, binds its close button and parked row to ActionClickListener with
 * codes 5 and 6, and, when the application supplies services, launches SesiLoadCoroutine in the
 * view lifecycle scope. That coroutine starts ChipUpdateCoroutine whenever the view is at least
 * STARTED, feeding the session flow into the location, totals and chip views. The companion's
 * applyChipStyle sets the chip's label, background tint and text color for the in or out state.
 */
package app.attendance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.handlers.ActionClickListener
import app.session.SessionHost
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dorralin.vendor.VendorApplication
import com.dorralin.vendor.v2.R
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch

/**
 * Session screen showing:
 *
 * 1. Location display
 * 2. Totals
 * 3. Attendance chip + Tutup Sesi button
 * 4. Parked row
 *
 */
class SesiFragment : Fragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.fragment_sesi, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Each !! throws NullPointerException at once if the layout lacks that id, instead of failing
    // later in the coroutines that use the view.
    val locationView = view.findViewById<TextView>(R.id.tvSesiLocation)!!
    val totalsView = view.findViewById<TextView>(R.id.tvSesiTotals)!!
    val chipView = view.findViewById<TextView>(R.id.tvAttendanceChip)!!
    val button = view.findViewById<MaterialButton>(R.id.btnTutupSesi)!!
    val parkedRow = view.findViewById<View>(R.id.rowSesiParked)!!
    // If the host activity is not a SessionHost, the listener receives null instead.
    button.setOnClickListener(ActionClickListener(5, requireActivity() as? SessionHost))
    // The parked row hands this fragment to the listener, while the close button hands the
    // activity.
    parkedRow.setOnClickListener(ActionClickListener(6, this))
    // This stays null when the application is not a VendorApplication or has no services, and then
    // nothing is launched and the views keep their layout values.
    val repo = ((requireActivity().application as? VendorApplication)?.services)
    if (repo != null) {
      // The view lifecycle scope cancels this coroutine when the view is destroyed, so it does not
      // outlive the views it holds.
      viewLifecycleOwner.lifecycleScope.launch(block = SesiLoadCoroutine(
        locationView,
        totalsView,
        chipView,
        repo,
        this,
        button
      ))
    }
  }

  companion object {
    /**
     * For isIn true the chip gets the in label, pale lime tint and deep lime text, otherwise the
     * out label, highlight tint and muted text; fragment.getString throws IllegalStateException if
     * the fragment is not attached to a context.
     */
    @JvmStatic
    fun applyChipStyle(fragment: SesiFragment, view: TextView, isIn: Boolean) {
      val context = view.context
      val textColor: Int
      if (isIn) {
        view.setText(fragment.getString(R.string.att_chip_in))
        view.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.dorralin_pale_lime))
        textColor = R.color.dorralin_lime_deep
      } else {
        view.setText(fragment.getString(R.string.att_chip_out))
        view.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.dorralin_highlight))
        textColor = R.color.dorralin_text_muted
      }
      // textColor holds a color resource id from whichever branch ran and is resolved to a color
      // int only here.
      view.setTextColor(ContextCompat.getColor(context, textColor))
    }
  }
}
