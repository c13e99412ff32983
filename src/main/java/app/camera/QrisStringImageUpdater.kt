package app.camera

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun qrisStringImageUpdater(sheet: PaymentSheetFragment, str: String?) {
    // Rendering runs off the main thread, so the view is checked again afterwards.
    val bmp = withContext(Dispatchers.Default) {
        renderQrisString(sheet, str)
    }
    sheet.view ?: return
    if (bmp != null) {
        sheet.qrisString.setImageBitmap(bmp)
        sheet.qrisString.setVisibility(View.VISIBLE)
    }
}
