/*
 * Reads and writes SystemIdInfo rows through Room; each row maps a work spec id plus a generation
 * to a system id. getSystemIdInfo runs a SELECT with two bound values and builds at most one
 * result from the first row. insertSystemIdInfo runs the insertion adapter inside a transaction.
 * The constructor's kind code picks which insertion adapter and delete statements the DAO holds.
 */
package app.work.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.work.impl.model.SystemIdInfo;
import androidx.work.impl.model.WorkGenerationalId;

import kotlin.jvm.internal.Intrinsics;

public final class SystemIdInfoDaoImpl implements SystemIdInfoDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteByWorkSpecIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;
    public final DaoInsertionAdapter insertionAdapter;

    // Kind 1 uses the DAO's own statements; any other kind uses the WorkProgress delete statements.
    public SystemIdInfoDaoImpl(RoomDatabase roomDatabase, int i) {
        if (i != 1) {
            this.database = roomDatabase;
            this.insertionAdapter = new DaoInsertionAdapter(this, roomDatabase, 4);
            this.deleteByWorkSpecIdStatement = new DeleteWorkProgressStatement(roomDatabase, 0);
            this.deleteAllStatement = new DeleteWorkProgressStatement(roomDatabase, 1);
            return;
        }
        this.database = roomDatabase;
        // Kind 1 pairs insertion adapter kind 2 with DaoStatement kinds 0 and 1, each bound to
        // this DAO.
        this.insertionAdapter = new DaoInsertionAdapter(this, roomDatabase, 2);
        this.deleteByWorkSpecIdStatement = new DaoStatement(this, roomDatabase, 0);
        this.deleteAllStatement = new DaoStatement(this, roomDatabase, 1);
    }

    public final SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // Placeholder 1 takes the work spec id and placeholder 2 the generation. A null id binds
        // SQL NULL, and work_spec_id = NULL is never true, so no row comes back and the result is
        // null.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?", 2);
        String string = id.getWorkSpecId();
        if (string == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, string);
        }
        acquire.bindLong(2, (long) id.getGeneration());
        // Room check that this blocking query is not running inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SystemIdInfo systemIdInfo = null;
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "work_spec_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "generation");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "system_id");
            // Only the first row is read. An empty cursor leaves systemIdInfo null, and null is
            // returned.
            if (query.moveToFirst()) {
                // A stored NULL work_spec_id stays null instead of going through getString.
                if (query.isNull(columnIndexOrThrow)) {
                    string = null;
                } else {
                    string = query.getString(columnIndexOrThrow);
                }
                systemIdInfo = new SystemIdInfo(string, query.getInt(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3));
            }
            return systemIdInfo;
        } finally {
            // The cursor is closed and the pooled query released even when a column lookup throws.
            query.close();
            acquire.release();
        }
    }

    public final void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        this.database.assertNotSuspendingTransaction();
        // The insert is committed only if it returns normally. An exception skips
        // setTransactionSuccessful, so endTransaction rolls the transaction back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(systemIdInfo);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
