/*
 * Builds the app's Room database under a caller-chosen file name, registering the three migrations
 * from AppDatabase so files at version 1, 2 or 3 upgrade step by step to 4.
 */
package app.database

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import com.dorralin.core.data.AppDatabase

object DatabaseFactory {
    val MIGRATION_1_2: Migration get() = AppDatabase.MIGRATION_1_2
    val MIGRATION_2_3: Migration get() = AppDatabase.MIGRATION_2_3
    val MIGRATION_3_4: Migration get() = AppDatabase.MIGRATION_3_4

    fun buildFor(context: Context, dbName: String): AppDatabase {
        // The application context is used so the database does not hold on to a short-lived
        // Activity or Service context.
        return Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, dbName)
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4
            )
            .build()
    }
}
