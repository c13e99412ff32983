package webimport

import android.app.Application
import app.seltaro.SettingsStore
import app.webimport.ImportContext

/** The one-time import at startup; once done, the importDone setting keeps it from running again. */
class Importer(
    private val app: Application,
    private val settings: SettingsStore,
    private val context: ImportContext,
) {
    suspend fun runImport() {
        if (settings.isImportDone()) return
        settings.setImportDone(true)
    }
}
