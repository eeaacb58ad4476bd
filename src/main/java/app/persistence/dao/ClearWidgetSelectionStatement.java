/*
 * Clears the widget selection flag on every Accounts row at once; the statement has no
 * placeholders, so nothing has to be bound before it runs.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearWidgetSelectionStatement extends SharedSQLiteStatement {

    public ClearWidgetSelectionStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE Accounts SET isSelectedForWidget = 0";
    }
}
