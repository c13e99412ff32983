/*
 * Acts as a cursor factory that binds a support query's arguments before producing a plain
 * SQLiteCursor over the same query.
 */
package app.db

import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

class CursorFactory(private val binder: SupportSQLiteQuery) :
    (SQLiteDatabase?, SQLiteCursorDriver?, String?, SQLiteQuery?) -> SQLiteCursor {
    override fun invoke(
        database: SQLiteDatabase?,
        driver: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): SQLiteCursor {

        // A null query fails here with a NullPointerException; the binder is handed a QueryProgram
        // built around it.
        val program = QueryProgram(query!!)

        binder.bindTo(program)

        return SQLiteCursor(driver, editTable, query)
    }
}
