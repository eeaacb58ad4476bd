package app.migration;

import dbmigration.DatabaseMigration;
import sqlite.SqlDatabase;

public final class QrCodesMigration extends DatabaseMigration {
    public QrCodesMigration(final int startVersion, final int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SqlDatabase database) {
        // IF NOT EXISTS makes a rerun harmless; the composite key lets one id hold several tokens.
        database.execSQL("CREATE TABLE IF NOT EXISTS `QrCodes` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, `qrEncodedString` TEXT, `tokenStatus` TEXT, `firstName` TEXT, `lastName` TEXT, `businessName` TEXT, `name` TEXT, `action` TEXT, PRIMARY KEY(`id`, `token`))");
    }
}
