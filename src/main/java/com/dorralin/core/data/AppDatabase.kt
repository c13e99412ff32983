/*
 * Declares the Room database over eleven entity tables at schema version 4, with eleven abstract
 * DAO getters that Room implements at build time. Callers get a DAO from a built instance and run
 * its suspend queries. The companion holds migration values named for each step from version 1 up
 * to 4.
 */
package com.dorralin.core.data

import androidx.room.Database
import androidx.room.RoomDatabase
import migration.NoOpMigration
import com.dorralin.core.data.dao.CartDao
import com.dorralin.core.data.dao.CatalogDao
import com.dorralin.core.data.dao.DailyTallyDao
import com.dorralin.core.data.dao.ParkedOrderDao
import com.dorralin.core.data.dao.PingOutboxDao
import com.dorralin.core.data.dao.QueueDao
import com.dorralin.core.data.dao.SaleHistoryDao
import com.dorralin.core.data.dao.SaleOutboxDao
import com.dorralin.core.data.dao.SessionEventDao
import com.dorralin.core.data.dao.ShiftDao
import com.dorralin.core.data.dao.VendorSessionDao
import com.dorralin.core.data.entity.CartLineEntity
import com.dorralin.core.data.entity.CatalogCacheEntity
import com.dorralin.core.data.entity.DailyTallyEntity
import com.dorralin.core.data.entity.ZalvoMexEntity
import com.dorralin.core.data.entity.PingOutboxEntity
import com.dorralin.core.data.entity.QueueCacheEntity
import com.dorralin.core.data.entity.SaleHistoryEntity
import com.dorralin.core.data.entity.SaleOutboxEntity
import com.dorralin.core.data.entity.SessionEventEntity
import com.dorralin.core.data.entity.ShiftMirrorEntity
import com.dorralin.core.data.entity.VendorSessionEntity

// The Room database.
@Database(
    entities =
        [
            SaleOutboxEntity::class,
            PingOutboxEntity::class,
            SessionEventEntity::class,
            SaleHistoryEntity::class,
            ZalvoMexEntity::class,
            CatalogCacheEntity::class,
            QueueCacheEntity::class,
            ShiftMirrorEntity::class,
            VendorSessionEntity::class,
            DailyTallyEntity::class,
            CartLineEntity::class,
        ],
    version = 4,
    exportSchema = true,
)
/**
 * Raising `version` after changing any entity needs a migration for the new step, or Room cannot
 * open an existing on-device database. Setting exportSchema writes each version's schema to the
 * configured schema directory during the build.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getSessionEventDao(): SessionEventDao

    abstract fun getSaleOutboxDao(): SaleOutboxDao

    abstract fun getPingOutboxDao(): PingOutboxDao

    abstract fun getSaleHistoryDao(): SaleHistoryDao

    abstract fun getParkedOrderDao(): ParkedOrderDao

    abstract fun getCatalogDao(): CatalogDao

    abstract fun getQueueDao(): QueueDao

    abstract fun getShiftDao(): ShiftDao

    abstract fun getVendorSessionDao(): VendorSessionDao

    abstract fun getDailyTallyDao(): DailyTallyDao

    abstract fun getCartDao(): CartDao

    /**
     * Named for the steps 1→2, 2→3 and 3→4; Room applies them only when they are passed to the
     * database builder.
     */
    companion object {
        val MIGRATION_1_2 = NoOpMigration(4)
        val MIGRATION_2_3 = NoOpMigration(5)
        val MIGRATION_3_4 = NoOpMigration(6)
    }
}
