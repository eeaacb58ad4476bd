/*
 * Room migration, with versions chosen by the caller, that adds two tables: string-keyed text
 * values carrying an integer eTag hash, and integer-keyed eTag strings.
 */
package app.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class CmsMigration extends Migration {
    public CmsMigration(final int startVersion, final int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // IF NOT EXISTS keeps this step from failing when a table is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS `CmsTextEntity` (`key` TEXT NOT NULL, `eTagHash` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `CmsETagEntity` (`key` INTEGER NOT NULL, `eTag` TEXT NOT NULL, PRIMARY KEY(`key`))");
    }
}
