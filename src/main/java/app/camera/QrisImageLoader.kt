/*
 * Shows a QR on the sheet: first a bitmap fetched from url on the IO dispatcher goes into the
 * image view, and only when that fetch gives null is a bitmap built from str on the Default
 * dispatcher shown in the string view.
 */
package app.camera

import android.view.View
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun qrisImageLoader(sheet: PaymentSheetFragment, str: String?, url: String?) {
    val bmp = withContext(Dispatchers.IO, FetchUrlCoroutine(url, null) as suspend CoroutineScope.() -> Bitmap?)
    // The view can be gone after each suspension, so any result that arrives once the fragment has
    // no view is dropped.
    sheet.view ?: return
    if (bmp != null) {
        sheet.getQrisImage().setImageBitmap(bmp)
        sheet.getQrisImage().setVisibility(View.VISIBLE)
        return
    }
    if (str.isNullOrEmpty()) return
    val fromString = withContext(Dispatchers.Default, DeferredLoadCoroutine(sheet, str, null) as suspend CoroutineScope.() -> Bitmap?)
    sheet.view ?: return
    if (fromString == null) return
    sheet.getQrisString().setImageBitmap(fromString)
    sheet.getQrisString().setVisibility(View.VISIBLE)
}
