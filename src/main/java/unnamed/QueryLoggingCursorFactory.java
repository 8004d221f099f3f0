/*
 * Before creating each cursor, the compiled SQLiteQuery is wrapped in a FrameworkSQLiteProgram and
 * passed to the stored SupportSQLiteQuery's bindTo, so that query binds its arguments; the cursor
 * itself is a plain SQLiteCursor.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import java.util.Objects;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

// Cursor factory that reports each query before creating its cursor.
public final class QueryLoggingCursorFactory implements SQLiteDatabase.CursorFactory {

    public final SupportSQLiteQuery queryListener;

    /**
     * @param queryListener listener of the queries executed on this database.
     */
    public QueryLoggingCursorFactory(SupportSQLiteQuery queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable,
                            SQLiteQuery query) {
        // A null query throws NullPointerException here, before any cursor is created.
        queryListener.bindTo(new FrameworkSQLiteProgram(Objects.requireNonNull(query)));

        return new SQLiteCursor(masterQuery, editTable, query);
    }
}
