package com.evdedex.infra.database.tables;

/** The files table of the messaging database; LoadStatus is stored by ordinal. */
public final class FilesTable {
    private FilesTable() {
    }

    /** Progress of sending or fetching a shared file. */
    public enum LoadStatus {
        NOT_STARTED, PROCESSING, REQUESTING_URL, UPLOADING, DOWNLOADING, COMPLETED, FAILED, TOKEN_EXPIRED, PREVIEW_ERROR;

        public static LoadStatus fromOrdinal(int ordinal) {
            LoadStatus[] values = values();
            return ordinal >= 0 && ordinal < values.length ? values[ordinal] : NOT_STARTED;
        }
    }
}
