/*
 * Collects the checkout amount flow into a QrisStateCollector with index 1.
 */
package app.camera

suspend fun paySheetAmountCollector(sheet: PaymentSheetFragment) {
    sheet.checkoutViewModel.amount.collect(QrisStateCollector(sheet, 1))
}
