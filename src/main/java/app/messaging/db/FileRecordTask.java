/*
 * Runs one of two storage jobs chosen by the constructor. Kind 0 inserts a files row for a shared
 * file, linked to a message row, and returns what the insert returns. Kind 1 returns a Boolean
 * telling whether the messages table holds a row in the given dialog with the given timestamp and
 * the fixed server sequence -7. The kind field picks the branch in execute and fixes the runtime
 * types of dataSource and obj, so a mismatch would fail the casts there.
 */
package app.messaging.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.messaging.model.AmsMessages;

import logging.Logger;
import storage.AsyncTask.RequestResultListener;
import storage.DatabaseHelper;

// kind 0 inserts a file row; kind 1 checks whether a message with the given timestamp exists in a dialog
public final class FileRecordTask implements RequestResultListener {
    /**
     * Kind tells which constructor ran; the types of dataSource and obj, and so the casts in execute,
     * depend on it.
     */
    public final int kind;
    public final DatabaseHelper dataSource;
    public final long epoch;
    public final Object obj;

    /**
     * Here epoch is stored as relatedMessageRowID, the column that
     * FilesDataSource.getFileByMessageId searches.
     */
    public FileRecordTask(FilesDataSource db, FileSharingResult file, long epoch) {
        this.kind = 0;
        this.dataSource = db;
        this.obj = file;
        this.epoch = epoch;
    }

    public FileRecordTask(long epoch, AmsMessages ams, String dialog) {
        this.kind = 1;
        this.dataSource = ams;
        this.epoch = epoch;
        this.obj = dialog;
    }


    @Override
    public Object execute() {
        switch (this.kind) {
            case 0 -> {
                FilesDataSource files = (FilesDataSource) this.dataSource;
                FileSharingResult file = (FileSharingResult) this.obj;
                String fileType = file.fileType;
                Logger.debug("AmsFiles", "Adding file: " + file.localUrl + " type: " + fileType);
                ContentValues values = new ContentValues();
                values.put("preview", file.preview);
                String localUrl = file.localUrl;
                // A null localUrl leaves both localUrl and localUrlTimestamp out of the row, so
                // the file has no timestamp for the oldest-path ordering until a later update sets
                // one.
                if (localUrl != null) {
                    values.put("localUrl", localUrl);
                    values.put("localUrlTimestamp", Long.valueOf(System.currentTimeMillis()));
                }
                values.put("fileType", fileType);
                // Load status is stored as its enum ordinal.
                values.put("loadStatus", Integer.valueOf(file.loadStatus.ordinal()));
                values.put("swiftPath", file.swiftPath);
                values.put("relatedMessageRowID", Long.valueOf(this.epoch));
                return files.table.insert(values);
            }
            default -> {
                AmsMessages messages = (AmsMessages) this.dataSource;
                Cursor cursor = messages.table.query("SELECT * FROM messages WHERE serverSequence=? AND timeStamp=? AND dialogId=?",
                        -7, this.epoch, (String) this.obj);
                // A null cursor and an empty result both give FALSE; the finally block closes the
                // cursor even on the TRUE return.
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            return Boolean.TRUE;
                        }
                    } finally {
                        cursor.close();
                    }
                }
                return Boolean.FALSE;
            }
        }
    }
}
