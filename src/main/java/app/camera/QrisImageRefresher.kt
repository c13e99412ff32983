package app.camera

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun qrisImageRefresher(sheet: PaymentSheetFragment, imageUrl: String?) {
    val bmp = withContext(Dispatchers.IO) {
        // The bytes are fetched on the IO dispatcher, and the view is checked again before use.
        fetchBytes(imageUrl)
    }
    sheet.view ?: return
    if (bmp != null) {
        sheet.qrisImg.setImageBitmap(bmp)
        sheet.qrisImg.setVisibility(View.VISIBLE)
    }
}
