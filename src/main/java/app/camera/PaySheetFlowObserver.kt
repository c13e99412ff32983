package app.camera

import app.util.runInLifecycle

suspend fun paySheetFlowObserver(sheet: PaymentSheetFragment) {
    // Collection is tied to the view lifecycle owner, not the fragment, so it follows the sheet's
    // view.
    runInLifecycle(sheet.viewLifecycleOwner) {
        paySheetStateCollector(sheet)
    }
}
