/*
 * Bottom sheet that shows theme choice as three segment buttons, a large-text switch and the
 * version label. The caller sets currentTheme and textSize before the view is created, since
 * onViewCreated reads them once to style the segments and check the switch. A user change updates
 * the field, passes the new value ("system", "light", "dark", or "besar"/"normal") to the matching
 * callback, and closes the sheet.
 */
package app.ui.vendor

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorralin.vendor.v2.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Bottom sheet untuk pengaturan: Tema (segmented), Teks Besar (switch), dan Versi App.
 */
class VendorSettingsSheet : BottomSheetDialogFragment() {

    /** Callback saat user memilih tema. */
    var onThemeSelected: ((String) -> Unit)? = null

    /** Callback saat user mengubah ukuran teks. */
    var onTextSizeChanged: ((String) -> Unit)? = null

    /** Tema saat ini. */
    var currentTheme: String = "system"

    /** Ukuran teks saat ini. */
    var textSize: String = "normal"

    /**
     * The layout is inflated without attaching it; the fragment attaches the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, c: ViewGroup?, b: Bundle?): View =
        inflater.inflate(R.layout.sheet_vendor_settings, c, false)

    override fun onViewCreated(view: View, b: Bundle?) {
        val segSis = view.findViewById<MaterialButton>(R.id.segThemeSistem)
        val segTer = view.findViewById<MaterialButton>(R.id.segThemeTerang)
        val segGel = view.findViewById<MaterialButton>(R.id.segThemeGelap)
        // Exactly one segment is highlighted when currentTheme is one of the three values; any
        // other value leaves all three unhighlighted.
        styleSegmentButton(segSis, currentTheme == "system")
        styleSegmentButton(segTer, currentTheme == "light")
        styleSegmentButton(segGel, currentTheme == "dark")
        // Tapping the already selected segment does nothing and keeps the sheet open.
        segSis.setOnClickListener { if (currentTheme != "system") { currentTheme = "system"; onThemeSelected?.invoke("system"); dismiss() } }
        segTer.setOnClickListener { if (currentTheme != "light") { currentTheme = "light"; onThemeSelected?.invoke("light"); dismiss() } }
        segGel.setOnClickListener { if (currentTheme != "dark") { currentTheme = "dark"; onThemeSelected?.invoke("dark"); dismiss() } }

        val switchBesar = view.findViewById<SwitchMaterial>(R.id.switchTextBesar)
        // The initial state is set before the listener is attached, so it does not fire the
        // callback.
        switchBesar.isChecked = textSize == "besar"
        switchBesar.setOnCheckedChangeListener { _, isChecked ->
            val newSize = if (isChecked) "besar" else "normal"
            // The comparison stops a repeated event from invoking the callback twice.
            if (textSize != newSize) {
                textSize = newSize
                onTextSizeChanged?.invoke(newSize)
                dismiss()
            }
        }

        view.findViewById<TextView>(R.id.tvVersionName).text = "v2.0.11"
    }

    companion object {
        /**
         * Selected buttons get a lime fill and no border; unselected ones get a transparent fill
         * and a border line.
         */
        fun styleSegmentButton(button: MaterialButton, selected: Boolean) {
            if (selected) {
                button.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(button.context, R.color.dorralin_lime)
                )
                button.setTextColor(ContextCompat.getColor(button.context, R.color.dorralin_on_lime))
                button.strokeWidth = 0
            } else {
                button.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                button.setTextColor(ContextCompat.getColor(button.context, R.color.dorralin_text_primary))
                button.strokeColor = ColorStateList.valueOf(
                    ContextCompat.getColor(button.context, R.color.dorralin_border)
                )
                // The border is one density-independent pixel truncated to whole pixels, e.g.
                // density 2.75 gives 2 px.
                button.strokeWidth = button.resources.displayMetrics.density.toInt()
            }
        }
    }
}
