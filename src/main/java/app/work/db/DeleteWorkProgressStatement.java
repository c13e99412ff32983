/*
 * Supplies one of two reusable Room delete statements for the WorkProgress table, picked by the
 * kind code given at construction.
 */
package app.work.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteWorkProgressStatement extends SharedSQLiteStatement {
    public final int queryKind;

    public DeleteWorkProgressStatement(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.queryKind = i;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Kind 0 deletes the rows for one bound work spec id; any other kind clears the whole
        // table.
        switch (this.queryKind) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
