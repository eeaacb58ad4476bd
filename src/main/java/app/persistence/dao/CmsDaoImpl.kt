package app.persistence.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import app.model.CmsETagEntity
import app.model.CmsTextEntity
import com.brarario.core.persistence.db.MainRoomDatabase
import db.query.SQLiteStatement
import dbutil.CursorColumns
import dbutil.DbQueries
import kotlinx.serialization.internal.B0_2
import kotlinx.serialization.internal.U_2
import serialization.util.NullableSerializers
import java.util.concurrent.Callable
import util.DateComparisons

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class CmsDaoImpl(
        database: MainRoomDatabase,
) : CmsDao {
        @JvmField
        val database: RoomDatabase

        @JvmField
        val eTagInsertAdapter: CmsETagInsertAdapter

        @JvmField
        val textInsertAdapter: CmsTextInsertAdapter

        @JvmField
        val deleteStatement: DeleteCmsTextStatement

        init {
                this.database = database
                this.eTagInsertAdapter = CmsETagInsertAdapter(database)
                this.textInsertAdapter = CmsTextInsertAdapter(database)
                this.deleteStatement = DeleteCmsTextStatement(database)
        }

        override suspend fun insertCmsETag(eTag: CmsETagEntity) = androidx.room.e_2.b(database, Callable {
                database.b()
                try {
                        eTagInsertAdapter.e(eTag)
                        database.n()
                } finally {
                        database.j()
                }
        })

        /**
         * The query has no LIMIT; only the first row is used, and an empty table gives null.
         */
        override suspend fun getCmsETag(): CmsETagEntity? {
                val _sql: String = "SELECT * FROM CmsETagEntity"
                val _statement: androidx.room.z_2 = androidx.room.z_2.j(0, _sql)
                val _cancellationSignal: CancellationSignal = CancellationSignal()
                return androidx.room.e_2.a(database, _cancellationSignal, Callable {
                        val _cursor: Cursor = DbQueries.query(database, _statement)
                        try {
                                val _cursorIndexOfKey: Int = CursorColumns.indexOrThrow(_cursor, "key")
                                val _cursorIndexOfETag: Int = CursorColumns.indexOrThrow(_cursor, "eTag")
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
                                        // Arguments go in as key, then eTag.
                                        _result = CmsETagEntity(_tmpKey, _tmpETag)
                                } else {
                                        _result = null
                                }
                                _result
                        } finally {
                                // The cursor is closed in finally even if mapping a row throws.
                                _cursor.close()
                                _statement.k()
                        }
                })
        }

        override suspend fun deleteCmsETagByKey(key: Int) = androidx.room.e_2.b(database, Callable {
                val _stmt: SQLiteStatement = deleteStatement.a()
                // The key is bound to the single placeholder of the shared delete statement before
                // it runs.
                _stmt.bindLong(1, key.toLong())
                try {
                        database.b()
                        try {
                                _stmt.executeUpdateDelete()
                                database.n()
                        } finally {
                                database.j()
                        }
                } finally {
                        deleteStatement.c(_stmt)
                }
        })

        override suspend fun insertCmsTexts(texts: ArrayList<CmsTextEntity>) {
                androidx.room.e_2.b(database, InsertCmsTextsCallable(this, texts))
        }

        override suspend fun getCmsTexts(): List<CmsTextEntity> {
                val _sql: String = "SELECT * FROM CmsTextEntity"
                val _statement: androidx.room.z_2 = androidx.room.z_2.j(0, _sql)
                val _cancellationSignal: CancellationSignal = CancellationSignal()
                return androidx.room.e_2.a(database, _cancellationSignal, Callable {
                        val _cursor: Cursor = DbQueries.query(database, _statement)
                        try {
                                val _cursorIndexOfKey: Int = CursorColumns.indexOrThrow(_cursor, "key")
                                val _cursorIndexOfETagHash: Int = CursorColumns.indexOrThrow(_cursor, "eTagHash")
                                val _cursorIndexOfValue: Int = CursorColumns.indexOrThrow(_cursor, "value")
                                // The list is presized to the row count; an empty table gives an
                                // empty list, not null.
                                val _result: MutableList<CmsTextEntity> = ArrayList<CmsTextEntity>(_cursor.count)
                                while (_cursor.moveToNext()) {
                                    val _tmpKey: String?
                                    if (_cursor.isNull(_cursorIndexOfKey)) {
                                        _tmpKey = null
                                    } else {
                                        _tmpKey = _cursor.getString(_cursorIndexOfKey)
                                    }
                                    val _tmpETagHash: Int
                                    // eTagHash is written from an Int via bindLong, so getInt
                                    // reads it back unchanged.
                                    _tmpETagHash = _cursor.getInt(_cursorIndexOfETagHash)
                                    val _tmpValue: Map<String, String>
                                    val _tmp: String
                                    // The insert adapter always binds a string for value, so no
                                    // null check is made here.
                                    _tmp = _cursor.getString(_cursorIndexOfValue)
                                    // This must use the same serializer as CmsTextInsertAdapter or
                                    // stored values will not decode.
                                    _tmpValue = DateComparisons.y(true).b(U_2(B0_2.a, NullableSerializers.nullable(B0_2.a)), _tmp) as Map<String, String>
                                    // The constructor takes eTagHash before key, unlike the column
                                    // order.
                                    _result.add(CmsTextEntity(_tmpETagHash, _tmpKey, _tmpValue))
                                }
                                _result
                        } finally {
                                _cursor.close()
                                _statement.k()
                        }
                })
        }
}
