package app.camera

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun qrisImageLoader(sheet: PaymentSheetFragment, str: String?, url: String?) {
    val bmp = withContext(Dispatchers.IO) {
        fetchUrlBitmap(url)
    }
    // The view can be destroyed while the fetch is suspended, so it is checked before touching any
    // image view.
    sheet.view ?: return
    if (bmp != null) {
        sheet.qrisImg.setImageBitmap(bmp)
        sheet.qrisImg.setVisibility(View.VISIBLE)
        return
    }
    // The remote image takes priority. The QR string is rendered only when no bitmap came back.
    if (str.isNullOrEmpty()) return
    val fromString = withContext(Dispatchers.Default) {
        renderQrisString(sheet, str)
    }
    sheet.view ?: return
    if (fromString == null) return
    sheet.qrisString.setImageBitmap(fromString)
    sheet.qrisString.setVisibility(View.VISIBLE)
}
