package storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the messaging database. query takes SQL with ? placeholders and any values (turned
 * into strings); the caller closes the cursor.
 */
public final class DatabaseTable {
    public final String name;

    public DatabaseTable(String name) {
        this.name = name;
    }

    public SQLiteDatabase database() {
        return MessagingDatabase.getInstance().getWritableDatabase();
    }

    public Cursor query(String sql, Object... args) {
        String[] values = new String[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = args[i] == null ? null : String.valueOf(args[i]);
        }
        return database().rawQuery(sql, values);
    }

    public Cursor queryWithArgs(String sql, String[] args) {
        return database().rawQuery(sql, args);
    }

    public Cursor query(String[] columns, String selection, String[] selectionArgs, String orderBy) {
        return database().query(name, columns, selection, selectionArgs, null, null, orderBy);
    }

    /** The new row id, or -1. */
    public long insert(ContentValues values) {
        return database().insert(name, null, values);
    }

    public long insertOrReplace(ContentValues values) {
        return database().insertWithOnConflict(name, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int update(ContentValues values, String where, String[] whereArgs) {
        return database().update(name, values, where, whereArgs);
    }

    public int delete(String where, String[] whereArgs) {
        return database().delete(name, where, whereArgs);
    }
}
