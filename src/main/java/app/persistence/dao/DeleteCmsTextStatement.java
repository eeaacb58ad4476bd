/*
 * Deletes every CmsTextEntity row whose eTagHash differs from the bound value; rows with a NULL
 * eTagHash stay, because != NULL never evaluates true.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCmsTextStatement extends SharedSQLiteStatement {

    public DeleteCmsTextStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM CmsTextEntity WHERE `eTagHash` != ?";
    }
}
