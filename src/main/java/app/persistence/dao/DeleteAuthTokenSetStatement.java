/*
 * Deletes the AuthTokenSets rows whose name equals the bound value; binding NULL removes nothing,
 * because name = NULL is never true in SQL.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAuthTokenSetStatement extends SharedSQLiteStatement {

    public DeleteAuthTokenSetStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM AuthTokenSets WHERE name = ?";
    }
}
