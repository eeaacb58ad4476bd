/*
 * Defines a Room database at schema version 3 with four tables: Accounts, CmsTextEntity,
 * CmsETagEntity and JeaniePosition. createOpenHelper passes a RoomOpenHelper delegate to the
 * configured SQLite helper factory. Room calls that delegate's hooks to create, drop, validate and
 * open the schema as the file is created, migrated or opened. The invalidation tracker watches the
 * same four tables, clearAllTables empties them, and the three DAOs are built lazily over this one
 * database instance.
 */
package com.brarario.core.persistence.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.persistence.dao.AccountDao
import app.persistence.dao.AccountDaoImpl
import app.persistence.dao.CmsDao
import app.persistence.dao.CmsDaoImpl
import app.persistence.dao.JeaniePositionDao
import app.persistence.dao.JeaniePositionDaoImpl
import app.migration.CmsMigration
import app.migration.JeanieMigration

@Suppress("Deprecation", "KotlinRedundantDiagnosticSuppress")
internal class MainRoomDatabase_Impl : MainRoomDatabase() {
  /**
   * Each DAO is created on the first call to its accessor and reused after that, and it receives
   * this database to run its queries. Kotlin's default lazy is synchronized, so concurrent first
   * calls still build only one instance.
   */
  private val accountDao: Lazy<AccountDaoImpl> = lazy {
    AccountDaoImpl(this@MainRoomDatabase_Impl)
  }
   private val cmsDao: Lazy<CmsDaoImpl> = lazy {
    CmsDaoImpl(this@MainRoomDatabase_Impl)
  }
   private val jeaniePositionDao: Lazy<JeaniePositionDaoImpl> = lazy {
    JeaniePositionDaoImpl(this@MainRoomDatabase_Impl)
  }
  /**
   * Room calls this to get the helper that opens the file, and the helper runs the delegate hooks
   * below as the database is created, upgraded or opened.
   */
  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 3 given to the delegate is the schema version, and a stored version below it leads Room
    // to run the migrations from getAutoMigrations. The first hash string after the delegate
    // equals the value that createAllTables writes to room_master_table, and Room compares the
    // stored value with it on open.
    val _openCallback: SupportSQLiteOpenHelper.Callback =
        RoomOpenHelper(config, object : RoomOpenHelper.Delegate(3) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Accounts` (`id` TEXT NOT NULL, `name` TEXT, `displayName` TEXT, `isSelectedForWidget` INTEGER NOT NULL, `accountNumberLastFour` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `CmsTextEntity` (`key` TEXT NOT NULL, `eTagHash` INTEGER NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `CmsETagEntity` (`key` INTEGER NOT NULL, `eTag` TEXT NOT NULL, PRIMARY KEY(`key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `JeaniePosition` (`positionX` REAL NOT NULL, `positionY` REAL NOT NULL, `directoryId` TEXT NOT NULL, PRIMARY KEY(`directoryId`))")
        // The row keyed 42 holds the identity hash that later opens check, so it must stay equal
        // to the first hash passed to RoomOpenHelper.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b2bb69f2c913b12aa46a74363d81ff9d')")
      }

      // Used when the helper discards data instead of migrating. After the four tables are
      // dropped, each registered callback gets onDestructiveMigration, and a null callback list
      // skips notification.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Accounts`")
        db.execSQL("DROP TABLE IF EXISTS `CmsTextEntity`")
        db.execSQL("DROP TABLE IF EXISTS `CmsETagEntity`")
        db.execSQL("DROP TABLE IF EXISTS `JeaniePosition`")
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onDestructiveMigration(db)
          }
        }
      }

      // Forwards creation to every registered callback in list order.
      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is assigned first so that this database already refers to the open file when
        // the invalidation tracker is set up and when callbacks run.
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_i in mCallbacks!!.indices) {
            mCallbacks!![_i].onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Runs before any migration step and removes the full-text search sync triggers that Room
        // keeps for FTS tables.
        dropFtsSyncTriggers(db)
      }

      // Builds the expected TableInfo for each table, reads the actual one with TableInfo.read and
      // compares them in order. It returns on the first mismatch with both forms in the message,
      // and the result is valid only when all four tables match.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsAccounts: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        // The column arguments are name, SQL type, not-null flag, primary key position (0 for
        // none), default value and the source of the definition. For example, id is TEXT, NOT NULL
        // and the first primary key column.
        _columnsAccounts.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            1))
        _columnsAccounts.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            1))
        _columnsAccounts.put("displayName", TableInfo.Column("displayName", "TEXT", false, 0, null,
            1))
        _columnsAccounts.put("isSelectedForWidget", TableInfo.Column("isSelectedForWidget", "INTEGER", true, 0, null,
            1))
        _columnsAccounts.put("accountNumberLastFour", TableInfo.Column("accountNumberLastFour", "TEXT", false, 0, null,
            1))
        val _foreignKeysAccounts: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAccounts: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAccounts: TableInfo = TableInfo("Accounts", _columnsAccounts, _foreignKeysAccounts,
            _indicesAccounts)
        val _existingAccounts: TableInfo = TableInfo.read(db, "Accounts")
        // On a mismatch, validation stops here, so the tables after this one are not checked.
        if (!_infoAccounts.equals(_existingAccounts)) {
          return RoomOpenHelper.ValidationResult(false, """
              |Accounts(com.brarario.core.persistence.model.AccountEntity).
              | Expected:
              |""".trimMargin() + _infoAccounts + """
              |
              | Found:
              |""".trimMargin() + _existingAccounts)
        }
        val _columnsCmsTextEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsCmsTextEntity.put("key", TableInfo.Column("key", "TEXT", true, 1, null, 1))
        _columnsCmsTextEntity.put("eTagHash", TableInfo.Column("eTagHash", "INTEGER", true, 0, null,
            1))
        _columnsCmsTextEntity.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysCmsTextEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCmsTextEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCmsTextEntity: TableInfo = TableInfo("CmsTextEntity", _columnsCmsTextEntity,
            _foreignKeysCmsTextEntity, _indicesCmsTextEntity)
        val _existingCmsTextEntity: TableInfo = TableInfo.read(db, "CmsTextEntity")
        if (!_infoCmsTextEntity.equals(_existingCmsTextEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |CmsTextEntity(com.brarario.core.persistence.model.CmsTextEntity).
              | Expected:
              |""".trimMargin() + _infoCmsTextEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCmsTextEntity)
        }
        val _columnsCmsETagEntity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsCmsETagEntity.put("key", TableInfo.Column("key", "INTEGER", true, 1, null, 1))
        _columnsCmsETagEntity.put("eTag", TableInfo.Column("eTag", "TEXT", true, 0, null, 1))
        val _foreignKeysCmsETagEntity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCmsETagEntity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCmsETagEntity: TableInfo = TableInfo("CmsETagEntity", _columnsCmsETagEntity,
            _foreignKeysCmsETagEntity, _indicesCmsETagEntity)
        val _existingCmsETagEntity: TableInfo = TableInfo.read(db, "CmsETagEntity")
        if (!_infoCmsETagEntity.equals(_existingCmsETagEntity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |CmsETagEntity(com.brarario.core.persistence.model.CmsETagEntity).
              | Expected:
              |""".trimMargin() + _infoCmsETagEntity + """
              |
              | Found:
              |""".trimMargin() + _existingCmsETagEntity)
        }
        val _columnsJeaniePosition: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsJeaniePosition.put("positionX", TableInfo.Column("positionX", "REAL", true, 0, null, 1))
        _columnsJeaniePosition.put("positionY", TableInfo.Column("positionY", "REAL", true, 0, null, 1))
        // directoryId is the only primary key column, so there is at most one row per directory.
        _columnsJeaniePosition.put("directoryId", TableInfo.Column("directoryId", "TEXT", true, 1, null,
            1))
        val _foreignKeysJeaniePosition: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesJeaniePosition: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoJeaniePosition: TableInfo = TableInfo("JeaniePosition", _columnsJeaniePosition,
            _foreignKeysJeaniePosition, _indicesJeaniePosition)
        val _existingJeaniePosition: TableInfo = TableInfo.read(db, "JeaniePosition")
        if (!_infoJeaniePosition.equals(_existingJeaniePosition)) {
          return RoomOpenHelper.ValidationResult(false, """
              |JeaniePosition(com.brarario.core.persistence.model.JeaniePositionEntity).
              | Expected:
              |""".trimMargin() + _infoJeaniePosition + """
              |
              | Found:
              |""".trimMargin() + _existingJeaniePosition)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "b2bb69f2c913b12aa46a74363d81ff9d", "f32c06d9bc6812f6ab66cb65aa0f88eb")
    // config.name picks the database file, and the callback carries the delegate above into
    // whichever helper the configured factory builds.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no shadow tables or views. Observers hear only about
    // the four tables listed, so a new table must be added here before changes to it are tracked.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Accounts",
        "CmsTextEntity", "CmsETagEntity", "JeaniePosition")
  }

  override fun clearAllTables() {
    // Deleting rows is disk work, so calling this on the main thread fails the assertion.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All four deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every delete back.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `Accounts`")
      _db.execSQL("DELETE FROM `CmsTextEntity`")
      _db.execSQL("DELETE FROM `CmsETagEntity`")
      _db.execSQL("DELETE FROM `JeaniePosition`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The checkpoint and VACUUM run in finally, even after a failed delete. The full checkpoint
      // writes the WAL back into the main file before VACUUM reclaims the freed pages.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction, so VACUUM is skipped while an outer
      // transaction is still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    // Every DAO maps to an empty list, so no type converter classes need to be supplied.
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(AccountDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(CmsDao::class.java, emptyList<Class<*>>())
    _typeConvertersMap.put(JeaniePositionDao::class.java, emptyList<Class<*>>())
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> =
        HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // The version pairs 1, 2 and 2, 3 line up end to end. A file stored at version 1 can therefore
    // reach version 3 by running both in order.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(CmsMigration(1, 2))
    _autoMigrations.add(JeanieMigration(2, 3))
    return _autoMigrations
  }

  /**
   * Returns the single lazily built instance, which is the same object on every call.
   */
  public override fun accountDao(): AccountDao = accountDao.value

  public override fun cmsDao(): CmsDao = cmsDao.value

  public override fun jeaniePositionDao(): JeaniePositionDao = jeaniePositionDao.value
}
