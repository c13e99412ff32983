/*
 * Binds rows of one of two work tables into an insert-or-replace statement that the Room insertion
 * base class prepares from createQuery and reuses for each row. The kind fixed at construction
 * picks both the SQL and the row type that bind casts to, so every row passed in must match it.
 */
package app.work.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkProgress;

/**
 * Inserts a DAO's rows: kind 2 SystemIdInfo rows, kind 4 WorkProgress rows; either replaces a
 * row with the same key.
 */
public final class DaoInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final Object dao;
    /**
     * 2 selects SystemIdInfo, and every other value, not only 4, selects WorkProgress in both
     * createQuery and bind.
     */
    public final int kind;

    public DaoInsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        return kind == 2
                ? "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)"
                : "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`,`progress`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object row) {
        if (kind == 2) {
            SystemIdInfo info = (SystemIdInfo) row;
            // Placeholders are 1-based and follow the column order in createQuery: work spec id,
            // generation, system id.
            bindText(statement, 1, info.workSpecId);
            statement.bindLong(2, info.getGeneration());
            statement.bindLong(3, info.systemId);
            return;
        }
        WorkProgress progress = (WorkProgress) row;
        bindText(statement, 1, progress.getWorkSpecId());
        // Progress Data is stored as a serialized byte blob, and it is bound as SQL NULL when that
        // yields null.
        byte[] bytes = Data.toByteArrayInternal(progress.getProgress());
        if (bytes == null) {
            statement.bindNull(2);
        } else {
            statement.bindBlob(2, bytes);
        }
    }

    /**
     * A null string is bound as SQL NULL rather than being handed to bindString.
     */
    private static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
