/*
 * Binds WorkTag entities into Room's cached insert statement, writing one row per tag and work
 * spec pair.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.WorkTag;

/**
 * Inserts WorkTag rows, ignoring a tag that is already stored for the same work spec.
 */
public final class WorkTagDao extends EntityInsertionAdapter<WorkTag> {
    public final int kind;

    public WorkTagDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // With OR IGNORE, a row that would break a uniqueness constraint is skipped instead of
        // failing the whole insert.
        return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, WorkTag workTag) {
        // Parameters 1 and 2 follow the column order in the query: tag, then work_spec_id.
        statement.bindString(1, workTag.getTag());
        statement.bindString(2, workTag.getWorkSpecId());
    }
}
