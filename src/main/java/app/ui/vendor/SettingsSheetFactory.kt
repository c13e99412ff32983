/*
 * Creates a new settings sheet each call; callers set its callbacks and current values.
 */
package app.ui.vendor

object SettingsSheetFactory {
    fun newInstance(): VendorSettingsSheet = VendorSettingsSheet()
}
