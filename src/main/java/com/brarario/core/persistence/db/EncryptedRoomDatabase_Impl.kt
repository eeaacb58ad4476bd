/*
 * Implements schema handling for the encrypted database's two tables, AuthTokenSets and QrCodes,
 * at version 2. createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates
 * and opens the schema. It hands that delegate to whatever open helper factory the configuration
 * carries, which create sets to the SQLCipher factory. DAOs are built lazily, once per instance,
 * under a lock. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.brarario.core.persistence.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.migration.QrCodesMigration
import app.persistence.dao.AuthTokenDao
import app.persistence.dao.AuthTokenDaoImpl
import app.persistence.dao.QrCodeDao
import app.persistence.dao.QrCodeDaoImpl
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

class EncryptedRoomDatabase_Impl : EncryptedRoomDatabase() {
    /**
     * Cached DAO; it is volatile so the unlocked read in authTokenSetDao sees an instance
     * published by another thread.
     */
    @Volatile
    var authTokenSetDao: AuthTokenDaoImpl? = null

    @Volatile
    var qrCodeDao: QrCodeDaoImpl? = null

    /**
     * Rejects the main thread, so callers go through EncryptedDatabaseProvider.clearTables, which
     * switches to the IO dispatcher first.
     */
    override fun clearAllTables() {
        super.assertNotMainThread()
        val writableDatabase = openHelper.writableDatabase
        try {
            // Both deletes commit together or not at all; an exception in either is rolled back by
            // endTransaction in the finally block.
            beginTransaction()
            writableDatabase.execSQL("DELETE FROM `AuthTokenSets`")
            writableDatabase.execSQL("DELETE FROM `QrCodes`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
            // The full checkpoint moves write-ahead-log pages into the main file, and then VACUUM
            // rebuilds the file to release the deleted rows' pages. VACUUM cannot run inside a
            // transaction, so it is skipped while an outer transaction is still open.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM")
            }
        }
    }

    public override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = HashMap<String, String>(0)
        val viewTables = HashMap<String, MutableSet<String>>(0)
        // Tracks exactly these two tables so observers learn of writes to either; there are no
        // shadow or view tables.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "AuthTokenSets", "QrCodes")
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // Uses schema version 2; the two hash strings after the delegate are checked against the
        // one stored in room_master_table when an existing file is opened.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(2) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                // AuthTokenSets is keyed by name alone, while QrCodes is keyed by the pair id and
                // token, so one id may appear once per distinct token.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AuthTokenSets` (`name` TEXT NOT NULL, `accessToken` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, PRIMARY KEY(`name`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `QrCodes` (`id` TEXT NOT NULL, `token` TEXT NOT NULL, `qrEncodedString` TEXT, `tokenStatus` TEXT, `firstName` TEXT, `lastName` TEXT, `businessName` TEXT, `name` TEXT, `action` TEXT, PRIMARY KEY(`id`, `token`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c171eb1a7ebd2a9639baeb0666103e89')")
            }

            // Runs when the schema is recreated destructively; it removes only these two tables
            // and leaves room_master_table in place.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `AuthTokenSets`")
                db.execSQL("DROP TABLE IF EXISTS `QrCodes`")
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.javaClass
                    }
                }
            }

            override fun onCreate(db: SupportSQLiteDatabase) {
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.javaClass
                    }
                }
            }

            override fun onOpen(db: SupportSQLiteDatabase) {
                // Keeps the opened handle as this database's own and starts invalidation tracking
                // on it.
                mDatabase = db
                internalInitInvalidationTracker(db)
                val _callbacks = mCallbacks
                if (_callbacks != null) {
                    for (_callback in _callbacks) {
                        _callback.javaClass
                    }
                }
            }

            // Drops any full-text-search sync triggers before a migration runs.
            override fun onPreMigrate(db: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(db)
            }

            // Compares each table as read from the file with the expected columns, keys and
            // indices, and the first mismatch fails the open with both layouts in the message.
            // Example: if QrCodes on disk let token be null, the AuthTokenSets check passes, the
            // QrCodes check fails, and the message prints both layouts.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsAuthTokenSets = HashMap<String, TableInfo.Column>(4)
                // The first five arguments are the column name, type, not-null flag, position in
                // the primary key (0 when outside it) and default value.
                _columnsAuthTokenSets.put("name", TableInfo.Column("name", "TEXT", true, 1, null, 1))
                _columnsAuthTokenSets.put("accessToken", TableInfo.Column("accessToken", "TEXT", true, 0, null, 1))
                _columnsAuthTokenSets.put("refreshToken", TableInfo.Column("refreshToken", "TEXT", true, 0, null, 1))
                _columnsAuthTokenSets.put("expiresAt", TableInfo.Column("expiresAt", "INTEGER", true, 0, null, 1))
                val _foreignKeysAuthTokenSets = HashSet<TableInfo.ForeignKey>(0)
                val _indicesAuthTokenSets = HashSet<TableInfo.Index>(0)
                val _infoAuthTokenSets = TableInfo("AuthTokenSets", _columnsAuthTokenSets, _foreignKeysAuthTokenSets, _indicesAuthTokenSets)
                val _existingAuthTokenSets = TableInfo.read(db, "AuthTokenSets")
                if (!_infoAuthTokenSets.equals(_existingAuthTokenSets)) {
                    return RoomOpenHelper.ValidationResult(false, "AuthTokenSets(com.brarario.core.persistence.model.AuthTokenSetEntity).\n" +
                            " Expected:\n" + _infoAuthTokenSets + "\n" +
                            " Found:\n" + _existingAuthTokenSets)
                }
                val _columnsQrCodes = HashMap<String, TableInfo.Column>(9)
                _columnsQrCodes.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
                // token is the second primary-key column, matching PRIMARY KEY(`id`, `token`) in
                // createAllTables.
                _columnsQrCodes.put("token", TableInfo.Column("token", "TEXT", true, 2, null, 1))
                // Optional columns are expected as nullable, so a NOT NULL on any of them would
                // fail validation.
                _columnsQrCodes.put("qrEncodedString", TableInfo.Column("qrEncodedString", "TEXT", false, 0, null, 1))
                _columnsQrCodes.put("tokenStatus", TableInfo.Column("tokenStatus", "TEXT", false, 0, null, 1))
                _columnsQrCodes.put("firstName", TableInfo.Column("firstName", "TEXT", false, 0, null, 1))
                _columnsQrCodes.put("lastName", TableInfo.Column("lastName", "TEXT", false, 0, null, 1))
                _columnsQrCodes.put("businessName", TableInfo.Column("businessName", "TEXT", false, 0, null, 1))
                _columnsQrCodes.put("name", TableInfo.Column("name", "TEXT", false, 0, null, 1))
                _columnsQrCodes.put("action", TableInfo.Column("action", "TEXT", false, 0, null, 1))
                val _foreignKeysQrCodes = HashSet<TableInfo.ForeignKey>(0)
                val _indicesQrCodes = HashSet<TableInfo.Index>(0)
                val _infoQrCodes = TableInfo("QrCodes", _columnsQrCodes, _foreignKeysQrCodes, _indicesQrCodes)
                val _existingQrCodes = TableInfo.read(db, "QrCodes")
                if (!_infoQrCodes.equals(_existingQrCodes)) {
                    return RoomOpenHelper.ValidationResult(false, "QrCodes(com.brarario.core.persistence.model.QrCodeEntity).\n" +
                            " Expected:\n" + _infoQrCodes + "\n" +
                            " Found:\n" + _existingQrCodes)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "c171eb1a7ebd2a9639baeb0666103e89", "82cac75a1c97201746e63a9610daec29")
        // Builds the SQLite configuration under the file name from config and passes it to the
        // configured factory, so a SupportFactory from create opens the file with its passphrase.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build()
        return config.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    /**
     * Lists QrCodesMigration for the step from version 1 to 2 as the only automatic migration.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations = ArrayList<Migration>()
        _autoMigrations.add(QrCodesMigration(1, 2))
        return _autoMigrations
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _specsSet = HashSet<Class<out AutoMigrationSpec>>()
        return _specsSet
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        // Declares that each DAO needs no type converters.
        val _typeConvertersMap = HashMap<Class<*>, MutableList<Class<*>>>()
        _typeConvertersMap.put(AuthTokenDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(QrCodeDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }

    /**
     * Lazily creates one DAO per database instance: the unlocked read returns a cached DAO, and
     * the recheck inside synchronized(this) stops two threads from creating two.
     */
    override fun authTokenSetDao(): AuthTokenDao {
        val current = this.authTokenSetDao
        if (current != null) {
            return current
        } else {
            synchronized(this) {
                val dao = this.authTokenSetDao ?: AuthTokenDaoImpl(this).also { this.authTokenSetDao = it }
                return dao
            }
        }
    }

    /**
     * Uses the same lazy, single-instance scheme for the QR code DAO.
     */
    override fun qrCodeDao(): QrCodeDao {
        val current = this.qrCodeDao
        if (current != null) {
            return current
        } else {
            synchronized(this) {
                val dao = this.qrCodeDao ?: QrCodeDaoImpl(this).also { this.qrCodeDao = it }
                return dao
            }
        }
    }
}
