package app.attendance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.handlers.ActionClickListener
import app.session.SessionHost
import b0.d_2
import b0.f_2
import c2.j0_2
import com.dorralin.vendor.VendorApplication
import com.dorralin.vendor.v2.R
import com.google.android.material.button.MaterialButton
import app.ui.w_2
import l4.a_2

/**
 * Session screen showing:
 *
 * 1. Location display
 * 2. Totals
 * 3. Attendance chip + Tutup Sesi button
 * 4. Parked row
 *
 */
class SesiFragment : w_2() {

  override fun A(
    inflater: LayoutInflater,
    container: ViewGroup?,
  ): View = inflater.inflate(R.layout.fragment_sesi, container, false)

  override fun K(view: View, savedInstanceState: Bundle?) {
    val locationView = view.findViewById<TextView>(R.id.tvSesiLocation)
    val totalsView = view.findViewById<TextView>(R.id.tvSesiTotals)
    val chipView = view.findViewById<TextView>(R.id.tvAttendanceChip)
    val button = view.findViewById<MaterialButton>(R.id.btnTutupSesi)
    val parkedRow = view.findViewById<View>(R.id.rowSesiParked)
    // If the host activity is not a SessionHost, the listener receives null instead.
    button.setOnClickListener(ActionClickListener(5, O() as? SessionHost))
    parkedRow.setOnClickListener(ActionClickListener(6, this))
    // Services are null when the application is not a VendorApplication; the session views then
    // keep their inflated content.
    val repo = ((O().application as? VendorApplication)?.services)
    if (repo != null) {
      
      
      
      
      // Loading starts only after every view and click listener above is bound, so the coroutine
      // sees them in place.
      j0_2.B(a_2.l(q()), null, 0, SesiLoadCoroutine(
  locationView,
  totalsView,
  chipView,
  repo,
  this,
  button
), 3)
    }
  }

  companion object {
    @JvmField
    val ZERO: Int = 0

    @JvmStatic
    fun applyChipStyle(fragment: SesiFragment, view: TextView, isIn: Boolean) {
      val context = view.context
      val textColor: Int
      if (isIn) {
        view.setText(fragment.p(R.string.att_chip_in))
        view.setBackgroundTintList(f_2.b(context, R.color.dorralin_pale_lime))
        // This holds a colour resource id, resolved to a colour only after the branch.
        textColor = R.color.dorralin_lime_deep
      } else {
        view.setText(fragment.p(R.string.att_chip_out))
        view.setBackgroundTintList(f_2.b(context, R.color.dorralin_highlight))
        textColor = R.color.dorralin_text_muted
      }
      view.setTextColor(d_2.a(context, textColor))
    }
  }
}
