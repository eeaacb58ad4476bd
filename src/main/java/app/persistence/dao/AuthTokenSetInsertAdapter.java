/*
 * Stores an AuthTokenSetEntity as one row of AuthTokenSets in the columns name, accessToken,
 * refreshToken and expiresAt. Under INSERT OR REPLACE, a row that conflicts on a unique key is
 * replaced by the new values instead of being rejected.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.model.AuthTokenSetEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AuthTokenSetInsertAdapter extends EntityInsertionAdapter<Object> {

    public AuthTokenSetInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `AuthTokenSets` (`name`,`accessToken`,`refreshToken`,`expiresAt`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast throws ClassCastException for any argument that is not an AuthTokenSetEntity.
        AuthTokenSetEntity authTokenSetEntity = (AuthTokenSetEntity) obj;
        String name = authTokenSetEntity.getName();
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        String accessToken = authTokenSetEntity.getAccessToken();
        if (accessToken == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, accessToken);
        }
        String refreshToken = authTokenSetEntity.getRefreshToken();
        if (refreshToken == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, refreshToken);
        }
        // expiresAt has no null branch and is always written as an integer through bindLong.
        statement.bindLong(4, authTokenSetEntity.getExpiresAt());
    }
}
