package app.migration;

import dbmigration.DatabaseMigration;
import sqlite.SqlDatabase;

public final class JeanieMigration extends DatabaseMigration {
    public JeanieMigration(final int startVersion, final int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SqlDatabase database) {
        // Keyed by directoryId, so each directory stores at most one position.
        database.execSQL("CREATE TABLE IF NOT EXISTS `JeaniePosition` (`positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `directoryId` TEXT NOT NULL, PRIMARY KEY(`directoryId`))");
    }
}
