/*
 * Reads at most one AuthTokenSetEntity from a prepared query. Only the first row is used, and null
 * is returned when the query yields no rows. call() closes the cursor and releases the query in
 * finally, so each instance serves one run.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.model.AuthTokenSetEntity;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetAuthTokenSetCallable implements Callable<AuthTokenSetEntity> {
    public final AuthTokenDaoImpl authTokenDao;
    public final RoomSQLiteQuery statement;

    public GetAuthTokenSetCallable(AuthTokenDaoImpl authTokenDaoImpl, RoomSQLiteQuery statement) {
        this.authTokenDao = authTokenDaoImpl;
        this.statement = statement;
    }

    @Override
    public final AuthTokenSetEntity call() throws Exception {
        RoomDatabase roomDatabase = this.authTokenDao.__db;
        RoomSQLiteQuery query = this.statement;
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // A missing column throws IllegalArgumentException before any row is read.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "accessToken");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "expiresAt");
            String refreshToken = null;
            AuthTokenSetEntity authTokenSetEntity = null;
            // Rows after the first are ignored, even when the query matches several.
            if (cursor.moveToFirst()) {
                String name = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                String accessToken = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // refreshToken starts as null and is replaced only when the column holds a value,
                // which gives the same null handling as the other text columns.
                if (!cursor.isNull(columnIndex3)) {
                    refreshToken = cursor.getString(columnIndex3);
                }
                authTokenSetEntity = new AuthTokenSetEntity(name, accessToken, refreshToken, cursor.getLong(columnIndex4));
            }
            return authTokenSetEntity;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
