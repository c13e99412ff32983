package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The schema step numbered [step]: 4 upgrades version 1 to 2, 5 upgrades 2 to 3 and 6 upgrades 3
 * to 4 (AppDatabase.MIGRATION_1_2 to MIGRATION_3_4). Each step leaves the tables as they are.
 */
class NoOpMigration(step: Int) : Migration(step - 3, step - 2) {
    override fun migrate(db: SupportSQLiteDatabase) {}
}
