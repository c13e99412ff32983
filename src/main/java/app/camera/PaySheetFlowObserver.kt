/*
 * Restarts state collection each time the view lifecycle reaches STARTED and cancels it when the
 * lifecycle drops below STARTED.
 */
package app.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun paySheetFlowObserver(sheet: PaymentSheetFragment) {
    sheet.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        paySheetStateCollector(sheet)
    }
}
