/*
 * Removes the JeaniePosition rows saved for the bound directoryId; binding NULL deletes nothing,
 * because = NULL never matches in SQL.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteJeaniePositionStatement extends SharedSQLiteStatement {

    public DeleteJeaniePositionStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM JeaniePosition WHERE directoryId = ?";
    }
}
