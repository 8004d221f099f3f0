/*
 * Supplies Room's shared statement that deletes every worktag row of one work spec; the caller
 * binds the id to the single parameter and then executes it.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every tag of one work spec.
 */
public final class WorkSpecDao extends SharedSQLiteStatement {
    public final int kind;

    public WorkSpecDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM worktag WHERE work_spec_id=?";
    }
}
