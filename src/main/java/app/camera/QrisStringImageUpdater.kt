/*
 * Builds a QR bitmap from str on the Default dispatcher and shows it in the sheet's string view,
 * skipping the display when the result is null or the view is gone.
 */
package app.camera

import android.view.View
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun qrisStringImageUpdater(sheet: PaymentSheetFragment, str: String?) {
    val bmp = withContext(Dispatchers.Default, DeferredRetryCoroutine(sheet, str, null) as suspend CoroutineScope.() -> Bitmap?)
    sheet.view ?: return
    if (bmp != null) {
        sheet.getQrisString().setImageBitmap(bmp)
        sheet.getQrisString().setVisibility(View.VISIBLE)
    }
}
