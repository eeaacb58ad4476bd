/*
 * Implements CMS storage on the main Room database: an ETag record and a set of text entries whose
 * value maps are kept as JSON strings. Writes run through CoroutinesRoom.execute with the
 * transaction flag set, and each also opens its own beginTransaction/endTransaction pair. Reads
 * acquire a pooled RoomSQLiteQuery and map the cursor by column name inside a cancellable
 * callable. They close the cursor and release the query in finally. The JSON configuration from
 * DateComparisons.createJson(true) is the same one CmsTextInsertAdapter uses to encode, so stored
 * values decode back to the maps that were written.
 */
package app.persistence.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.model.CmsETagEntity
import app.model.CmsTextEntity
import com.brarario.core.persistence.db.MainRoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import java.util.concurrent.Callable
import util.DateComparisons

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class CmsDaoImpl(
        database: MainRoomDatabase,
) : CmsDao {
        /**
         * Every adapter, statement and query in this class runs through this database reference.
         */
        @JvmField
        val database: RoomDatabase

        @JvmField
        val eTagInsertAdapter: CmsETagInsertAdapter

        @JvmField
        val textInsertAdapter: CmsTextInsertAdapter

        @JvmField
        val deleteStatement: DeleteCmsTextStatement

        /**
         * Builds the adapters and the delete statement once; the suspend methods reuse them across
         * calls.
         */
        init {
                this.database = database
                this.eTagInsertAdapter = CmsETagInsertAdapter(database)
                this.textInsertAdapter = CmsTextInsertAdapter(database)
                this.deleteStatement = DeleteCmsTextStatement(database)
        }

        override suspend fun insertCmsETag(eTag: CmsETagEntity) = CoroutinesRoom.execute(database, true, Callable {
                database.beginTransaction()
                try {
                        // The write is committed only if insert returns normally; if it throws,
                        // endTransaction runs without a successful mark.
                        eTagInsertAdapter.insert(eTag)
                        database.setTransactionSuccessful()
                } finally {
                        database.endTransaction()
                }
        })

        override suspend fun getCmsETag(): CmsETagEntity? {
                // The query has no WHERE clause, and only the first row is mapped, so any further
                // rows are ignored.
                val _sql: String = "SELECT * FROM CmsETagEntity"
                val _statement: androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 0)
                val _cancellationSignal: CancellationSignal = CancellationSignal()
                return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
                        val _cursor: Cursor = query(database, _statement, false, null)
                        try {
                                // Columns are found by name, so the mapping does not depend on
                                // column order; a missing column throws.
                                val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
                                val _cursorIndexOfETag: Int = getColumnIndexOrThrow(_cursor, "eTag")
                                val _result: CmsETagEntity?
                                if (_cursor.moveToFirst()) {
                                        val _tmpKey: Int
                                        _tmpKey = _cursor.getInt(_cursorIndexOfKey)
                                        val _tmpETag: String?
                                        if (_cursor.isNull(_cursorIndexOfETag)) {
                                                _tmpETag = null
                                        } else {
                                                _tmpETag = _cursor.getString(_cursorIndexOfETag)
                                        }
                                        // A NULL eTag column makes the !! throw
                                        // NullPointerException. The finally block still closes the
                                        // cursor and releases the query.
                                        _result = CmsETagEntity(_tmpKey, _tmpETag!!)
                                } else {
                                        // An empty table gives null, not an exception.
                                        _result = null
                                }
                                _result
                        } finally {
                                _cursor.close()
                                _statement.release()
                        }
                })
        }

        override suspend fun deleteCmsETagByKey(key: Int) = CoroutinesRoom.execute(database, true, Callable {
                val _stmt: SupportSQLiteStatement = deleteStatement.acquire()
                // The key is bound as a long at the statement's single position, before the
                // transaction opens.
                _stmt.bindLong(1, key.toLong())
                try {
                        database.beginTransaction()
                        try {
                                _stmt.executeUpdateDelete()
                                database.setTransactionSuccessful()
                        } finally {
                                database.endTransaction()
                        }
                } finally {
                        // The statement goes back to its owner even if the delete or the
                        // transaction throws.
                        deleteStatement.release(_stmt)
                }
        })

        override suspend fun insertCmsTexts(texts: ArrayList<CmsTextEntity>) {
                // The callable receives this DAO, so it can use the shared text insert adapter and
                // the database.
                CoroutinesRoom.execute(database, true, InsertCmsTextsCallable(this, texts))
        }

        override suspend fun getCmsTexts(): List<CmsTextEntity> {
                val _sql: String = "SELECT * FROM CmsTextEntity"
                val _statement: androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 0)
                val _cancellationSignal: CancellationSignal = CancellationSignal()
                return CoroutinesRoom.execute(database, false, _cancellationSignal, Callable {
                        val _cursor: Cursor = query(database, _statement, false, null)
                        try {
                                val _cursorIndexOfKey: Int = getColumnIndexOrThrow(_cursor, "key")
                                val _cursorIndexOfETagHash: Int = getColumnIndexOrThrow(_cursor, "eTagHash")
                                val _cursorIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
                                // The cursor's row count is used as the initial capacity, so the
                                // list never grows during the loop.
                                val _result: MutableList<CmsTextEntity> = ArrayList<CmsTextEntity>(_cursor.count)
                                while (_cursor.moveToNext()) {
                                    val _tmpKey: String?
                                    if (_cursor.isNull(_cursorIndexOfKey)) {
                                        _tmpKey = null
                                    } else {
                                        _tmpKey = _cursor.getString(_cursorIndexOfKey)
                                    }
                                    val _tmpETagHash: Int
                                    _tmpETagHash = _cursor.getInt(_cursorIndexOfETagHash)
                                    val _tmpValue: Map<String, String>
                                    val _tmp: String
                                    _tmp = _cursor.getString(_cursorIndexOfValue)
                                    // The decoded map allows null values; the cast only changes
                                    // the declared type and does not check each entry. For
                                    // example, a stored {"en":"Hi"} becomes a one-entry map from
                                    // "en" to "Hi".
                                    _tmpValue = DateComparisons.createJson(true).decodeFromString(MapSerializer(String.serializer(), String.serializer().nullable), _tmp) as Map<String, String>
                                    // A NULL key column makes the !! throw; the finally block
                                    // still releases the cursor and the query.
                                    _result.add(CmsTextEntity(_tmpKey!!, _tmpETagHash, _tmpValue))
                                }
                                _result
                        } finally {
                                _cursor.close()
                                // The query is released only after the cursor is closed.
                                _statement.release()
                        }
                })
        }
}
