// Stand-in for SQLCipher's Room open-helper factory (net.zetetic:android-database-sqlcipher). SQLCipher's native
// library is built for Android devices only, so on the workstation host (Robolectric) the database opens through the
// framework's SQLite instead: the same schema and data, unencrypted; the passphrase is taken and not used.
package net.sqlcipher.database;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    public SupportFactory(byte[] passphrase) {
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
