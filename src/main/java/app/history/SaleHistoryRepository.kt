package app.history

import com.dorralin.core.data.dao.SaleHistoryDao

/** The sales history the Riwayat tab reads. */
class SaleHistoryRepository(val dao: SaleHistoryDao)
