package app.webimport

import app.seltaro.PreferencesStore
import app.seltaro.SettingsStore
import com.dorralin.core.data.dao.CatalogDao
import com.dorralin.core.data.dao.PingOutboxDao
import com.dorralin.core.data.dao.SaleOutboxDao
import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.data.dao.ShiftDao
import com.dorralin.core.data.dao.VendorSessionDao
import com.squareup.moshi.Moshi

/** The stores and tables an import writes into: the same ones the services use. */
class ImportContext(
    val prefsName: String,
    val moshi: Moshi,
    val prefs: PreferencesStore,
    val settings: SettingsStore,
    val saleOutboxDao: SaleOutboxDao,
    val pingOutboxDao: PingOutboxDao,
    val sessionEventDao: SessionEventDao,
    val catalogDao: CatalogDao,
    val shiftDao: ShiftDao,
    val vendorSessionDao: VendorSessionDao,
)
