package app.messaging.db;

import android.database.Cursor;

import com.evdedex.infra.database.tables.FilesTable;

/**
 * A shared file of the files table: its type (extension), local copy, preview (Base64 thumbnail),
 * path on the file store and load status, and the row of the message it belongs to.
 */
public final class FileSharingResult {
    public long fileRowId = -1;
    public String fileType;
    public String localUrl;
    public String preview;
    public String swiftPath;
    public FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.NOT_STARTED;
    public long relatedMessageRowId = -1;
    public String originalLocalUriPath;
    public String thumbnailLocalUriPath;

    public FileSharingResult() {
    }

    public FileSharingResult(String fileType, String preview, String localUrl, String swiftPath,
                             FilesTable.LoadStatus loadStatus) {
        this.fileType = fileType;
        this.preview = preview;
        this.localUrl = localUrl;
        this.swiftPath = swiftPath;
        this.loadStatus = loadStatus;
    }

    /**
     * Reads the file columns of the cursor's current row. A cursor from a join with messages holds
     * the message's _id, so the file row id is read only where the files table is alone.
     */
    public static FileSharingResult fromCursor(Cursor cursor) {
        FileSharingResult result = new FileSharingResult();
        int index = cursor.getColumnIndex("fileType");
        if (index >= 0) result.fileType = cursor.getString(index);
        index = cursor.getColumnIndex("localUrl");
        if (index >= 0) result.localUrl = cursor.getString(index);
        index = cursor.getColumnIndex("preview");
        if (index >= 0) result.preview = cursor.getString(index);
        index = cursor.getColumnIndex("swiftPath");
        if (index >= 0) result.swiftPath = cursor.getString(index);
        index = cursor.getColumnIndex("loadStatus");
        if (index >= 0 && !cursor.isNull(index)) {
            result.loadStatus = FilesTable.LoadStatus.fromOrdinal(cursor.getInt(index));
        }
        index = cursor.getColumnIndex("relatedMessageRowID");
        if (index >= 0 && !cursor.isNull(index)) {
            result.relatedMessageRowId = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("fileRowId");
        if (index < 0 && cursor.getColumnIndex("relatedMessageRowID") >= 0 && cursor.getColumnIndex("text") < 0) {
            index = cursor.getColumnIndex("_id");
        }
        if (index >= 0 && !cursor.isNull(index)) {
            result.fileRowId = cursor.getLong(index);
        }
        return result;
    }

    @Override
    public String toString() {
        return "FileSharingResult{fileType=" + fileType + ", swiftPath=" + swiftPath + ", loadStatus=" + loadStatus + "}";
    }
}
