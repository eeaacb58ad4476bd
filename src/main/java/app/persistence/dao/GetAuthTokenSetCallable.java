package app.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.z_2;

import app.model.AuthTokenSetEntity;

import java.util.concurrent.Callable;

import roomutil.CursorColumns;
import roomutil.DbQueries;

/**
 * Reads at most one AuthTokenSetEntity from the bound query.
 */
public final class GetAuthTokenSetCallable implements Callable {
    public final AuthTokenDaoImpl authTokenDao;
    public final z_2 statement;

    public GetAuthTokenSetCallable(AuthTokenDaoImpl authTokenDaoImpl, z_2 statement) {
        this.authTokenDao = authTokenDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase roomDatabase = this.authTokenDao.database;
        z_2 query = this.statement;
        Cursor cursor = DbQueries.query(roomDatabase, query);
        try {
            int columnIndex = CursorColumns.indexOf(cursor, "name");
            int columnIndex2 = CursorColumns.indexOf(cursor, "accessToken");
            int columnIndex3 = CursorColumns.indexOf(cursor, "refreshToken");
            int columnIndex4 = CursorColumns.indexOf(cursor, "expiresAt");
            String refreshToken = null;
            AuthTokenSetEntity authTokenSetEntity = null;
            // Only the first row is read and any further rows are ignored. With no rows the result
            // is null.
            if (cursor.moveToFirst()) {
                String name = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                String accessToken = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                // refreshToken stays null when the column is NULL.
                if (!cursor.isNull(columnIndex3)) {
                    refreshToken = cursor.getString(columnIndex3);
                }
                // expiresAt is read with getLong and has no null check, unlike the string columns.
                authTokenSetEntity = new AuthTokenSetEntity(name, accessToken, refreshToken, cursor.getLong(columnIndex4));
            }
            return authTokenSetEntity;
        } finally {
            cursor.close();
            query.k();
        }
    }
}
