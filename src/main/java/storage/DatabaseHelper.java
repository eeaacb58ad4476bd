package storage;

import android.database.Cursor;

/** Base of the messaging SDK's stores: each works on one table of the messaging database. */
public class DatabaseHelper {
    public final DatabaseTable table;

    public DatabaseHelper(String tableName) {
        this.table = new DatabaseTable(tableName);
    }

    public final Cursor rawQuery(String sql, Object... args) {
        return table.query(sql, args);
    }
}
