/*
 * Room migration between caller-chosen versions that creates a QR-code table keyed by the id-token
 * pair, so one id can hold several tokens; all other columns accept null.
 */
package app.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class QrCodesMigration extends Migration {
    public QrCodesMigration(final int startVersion, final int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `QrCodes` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, `qrEncodedString` TEXT, `tokenStatus` TEXT, `firstName` TEXT, `lastName` TEXT, `businessName` TEXT, `name` TEXT, `action` TEXT, PRIMARY KEY(`id`, `token`))");
    }
}
