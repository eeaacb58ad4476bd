/*
 * Reads single file records from the files table, either by the file's own row id or by the
 * message row it is linked to; each lookup returns the first matching row as a FileSharingResult,
 * or null.
 */
package app.messaging.db;

import android.database.Cursor;

import storage.DatabaseHelper;

public final class FilesDataSource extends DatabaseHelper {

    public FileSharingResult getFileById(long rowId) {
        Cursor cursor = table.query("SELECT * FROM files WHERE _id=? ", String.valueOf(rowId));
        try {
            // fromCursor reads the row before the finally block closes the cursor; a null cursor
            // or no row yields null.
            if (cursor != null && cursor.moveToFirst()) {
                return FileSharingResult.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public FileSharingResult getFileByMessageId(long messageId) {
        Cursor cursor = table.query("SELECT * FROM files WHERE relatedMessageRowID=? ", String.valueOf(messageId));
        try {
            if (cursor != null && cursor.moveToFirst()) {
                return FileSharingResult.fromCursor(cursor);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public FilesDataSource(String name) {
        super(name);
    }

    public interface ResultCallback<T> {
        void onResult(T... results);
    }
}
