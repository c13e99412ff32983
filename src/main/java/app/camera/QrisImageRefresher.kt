/*
 * Fetches the QR bitmap from imageUrl again on the IO dispatcher and shows it, leaving the view
 * unchanged when the result is null or the fragment's view is gone.
 */
package app.camera

import android.view.View
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun qrisImageRefresher(sheet: PaymentSheetFragment, imageUrl: String?) {
    val bmp = withContext(Dispatchers.IO, FetchBytesCoroutine(imageUrl, null) as suspend CoroutineScope.() -> Bitmap?)
    sheet.view ?: return
    if (bmp != null) {
        sheet.getQrisImage().setImageBitmap(bmp)
        sheet.getQrisImage().setVisibility(View.VISIBLE)
    }
}
