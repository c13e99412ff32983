package more

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.main.MainActivityCallback
import app.ui.vendor.SettingsSheetFactory
import com.dorralin.vendor.MainActivity
import com.dorralin.vendor.v2.R

/** The Lainnya tab: opens the settings sheet (theme, large text, version). */
class MoreFragment : Fragment(R.layout.fragment_more) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.rowMoreSettings).setOnClickListener {
            val activity = requireActivity() as MainActivity
            val settings = activity.services.settings
            val sheet = SettingsSheetFactory.newInstance()
            sheet.currentTheme = activity.themeMode()
            sheet.textSize = settings.readBlocking(settings.textKey.name) ?: "normal"
            sheet.onThemeSelected = MainActivityCallback(activity, 3)
            // The activity's text-size handler takes the switch state, on for "besar".
            sheet.onTextSizeChanged = { size -> MainActivityCallback(activity, 4)(size == "besar") }
            sheet.show(parentFragmentManager, "VendorSettingsSheet")
        }
    }
}
