/*
 * Writes a JeaniePositionEntity as positionX, positionY and directoryId into JeaniePosition; under
 * INSERT OR REPLACE, a row that conflicts on a unique key is overwritten by the new position.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.model.JeaniePositionEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class JeaniePositionInsertAdapter extends EntityInsertionAdapter<Object> {

    public JeaniePositionInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `JeaniePosition` (`positionX`,`positionY`,`directoryId`) VALUES (?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        JeaniePositionEntity jeaniePositionEntity = (JeaniePositionEntity) obj;
        // The coordinates are bound as doubles with no null case; only directoryId can be written
        // as NULL.
        statement.bindDouble(1, jeaniePositionEntity.getPositionX());
        statement.bindDouble(2, jeaniePositionEntity.getPositionY());
        String directoryId = jeaniePositionEntity.getDirectoryId();
        if (directoryId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, directoryId);
        }
    }
}
