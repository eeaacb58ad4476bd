/*
 * Room migration between caller-chosen versions that creates a table of one X/Y position per
 * directory id, the primary key; IF NOT EXISTS tolerates an existing table.
 */
package app.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class JeanieMigration extends Migration {
    public JeanieMigration(final int startVersion, final int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `JeaniePosition` (`positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `directoryId` TEXT NOT NULL, PRIMARY KEY(`directoryId`))");
    }
}
