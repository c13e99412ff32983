package app.db

import android.database.sqlite.SQLiteDatabase

object DbWrapperProvider {
    fun getWrappedDb(
        refHolder: DbWrapperRef,
        sqLiteDatabase: SQLiteDatabase
    ): DbWrapper {
        var cachedRef: DbWrapper? = refHolder.wrapper

        // The cached wrapper is reused only while it wraps an equal database; otherwise it is
        // replaced and stored.
        if ((cachedRef == null) || cachedRef.database != sqLiteDatabase) {
            cachedRef = DbWrapper(sqLiteDatabase)
            refHolder.wrapper = cachedRef
        }

        return cachedRef
    }
}
