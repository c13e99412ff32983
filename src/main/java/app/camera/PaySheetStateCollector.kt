/*
 * Collects the QR payment state into a QrisStateCollector with index 0.
 */
package app.camera

suspend fun paySheetStateCollector(sheet: PaymentSheetFragment) {
    sheet.paymentViewModel.state.collect(QrisStateCollector(sheet, 0))
}
