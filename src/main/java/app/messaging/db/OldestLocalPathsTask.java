/*
 * Builds one parameterised SQL query that joins files to their messages and dialogs and filters by
 * target and, optionally, by file type. It orders by localUrlTimestamp ascending so the oldest
 * rows come first, and collects the localUrl of each row into a list.
 */
package app.messaging.db;

import android.database.Cursor;

import androidx.camera.camera2.internal.Y_2;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import storage.AsyncTask.RequestResultListener;

/**
 * Returns the local paths of the oldest stored files of a target, optionally limited to the given file types.
 */
public final class OldestLocalPathsTask implements RequestResultListener {

    public final FilesDataSource database;
    /**
     * Despite the field name, this value is bound to dialogs.target_id.
     */
    public final String dialogId;
    public final List<String> fileTypes;
    public final int limit;

    public OldestLocalPathsTask(FilesDataSource database, String dialogId, List<String> fileTypes, int limit) {
        this.database = database;
        this.dialogId = dialogId;
        this.fileTypes = fileTypes;
        this.limit = limit;

    }

    @Override
    public Object execute() {
        ArrayList<String> localPaths = new ArrayList<>();
        // localUrl <> '' drops empty paths; rows with a NULL localUrl drop too, because the
        // comparison is not true for NULL.
        StringBuilder query = new StringBuilder("select localUrl from files, messages, dialogs where dialogs.target_id= ? and localUrl <> '' ");
        ArrayList<Object> args = new ArrayList<>();
        // Arguments are added in the order their placeholders appear: target, then each file type,
        // then the limit.
        args.add(dialogId);
        if (fileTypes != null && !fileTypes.isEmpty()) {
            // Builds " and LOWER(files.fileType) IN ( ? , ? ...) "
            StringBuilder inClause = new StringBuilder(") IN (");
            // For fileTypes "jpg" and "pdf" the clause becomes " and LOWER(files.fileType) IN ( ?
            // , ? ) ", with the two types bound in that order.
            for (int i = 0; i < fileTypes.size(); i++) {
                if (i == 0) {
                    inClause.append(" ? ");
                } else {
                    inClause.append(", ? ");
                }
            }
            args.addAll(fileTypes);
            inClause.append(") ");
            // Only the column is lower-cased; the bound types are compared as given, so a type
            // written in upper case in fileTypes matches no row.
            query.append(" and LOWER(files.fileType");
            query.append(inClause);
        }
        args.add(Integer.valueOf(limit));
        String sql = query.append(" and dialogs.dialog_id=messages.dialogId and files.relatedMessageRowID=messages._id order by localUrlTimestamp limit ? ;")
                .toString();
        Y_2.e("query: ", sql, "AmsFiles");
        Cursor cursor = database.table.queryWithArgs(sql, args);
        // A null cursor gives the empty list.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String localUrl = cursor.getString(0);
                        Logger.debug("AmsFiles",
                                "getMultipleOldestLocalPathFromDB: Add to list old file with local url: " + localUrl);
                        localPaths.add(localUrl);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return localPaths;
    }


}
