/*
 * Sets a file row's localUrl, stamps localUrlTimestamp with the current time, and returns null.
 */
package app.messaging.db;

import android.content.ContentValues;

import storage.AsyncTask.RequestResultListener;

public final class UpdateFileLocalUrlTask implements RequestResultListener{
    public final FilesDataSource database;
    public final String localUrl;
    public final long fileRowId;

    public UpdateFileLocalUrlTask(FilesDataSource database, String localUrl, long fileRowId) {
        this.database = database;
        this.localUrl = localUrl;
        this.fileRowId = fileRowId;
    }

    @Override
    public Object execute() {
        ContentValues values = new ContentValues();
        values.put("localUrl", localUrl);
        // Refreshing the timestamp moves this file to the newest end of OldestLocalPathsTask's
        // ordering, so it is picked last among old files.
        values.put("localUrlTimestamp", Long.valueOf(System.currentTimeMillis()));
        String[] whereArgs = {String.valueOf(fileRowId)};
        database.table.update(values, "_id =? ", whereArgs);
        return null;
    }
}
