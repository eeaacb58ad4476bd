package app.migration;

import dbmigration.DatabaseMigration;
import sqlite.SqlDatabase;

public final class CmsMigration extends DatabaseMigration {
    public CmsMigration(final int startVersion, final int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SqlDatabase database) {
        // Both tables are created only when absent, so rerunning this migration leaves existing
        // rows untouched.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CmsTextEntity` (`key` TEXT NOT NULL, `eTagHash` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `CmsETagEntity` (`key` INTEGER NOT NULL, `eTag` TEXT NOT NULL, PRIMARY KEY(`key`))");
    }
}
