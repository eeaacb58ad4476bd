package app.persistence.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.model.JeaniePositionEntity
import com.brarario.core.persistence.db.MainRoomDatabase
import java.util.concurrent.Callable

/** Room access to the JeaniePosition table of the main database. */
class JeaniePositionDaoImpl(
        database: MainRoomDatabase,
) : JeaniePositionDao {
        @JvmField
        val database: RoomDatabase = database

        @JvmField
        val insertionAdapter: JeaniePositionInsertAdapter = JeaniePositionInsertAdapter(database)

        override suspend fun insertJeaniePosition(jeanieLocationEntity: JeaniePositionEntity) {
                CoroutinesRoom.execute(database, true, Callable {
                        database.beginTransaction()
                        try {
                                insertionAdapter.insert(jeanieLocationEntity)
                                database.setTransactionSuccessful()
                        } finally {
                                database.endTransaction()
                        }
                })
        }

        override suspend fun getPosition(directoryId: String): JeaniePositionEntity? {
                val _statement = RoomSQLiteQuery.acquire("SELECT * FROM JeaniePosition WHERE directoryId = ? LIMIT 1", 1)
                _statement.bindString(1, directoryId)
                return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
                        val _cursor: Cursor = query(database, _statement, false, null)
                        try {
                                val _indexOfX = getColumnIndexOrThrow(_cursor, "positionX")
                                val _indexOfY = getColumnIndexOrThrow(_cursor, "positionY")
                                val _indexOfId = getColumnIndexOrThrow(_cursor, "directoryId")
                                if (_cursor.moveToFirst()) {
                                        JeaniePositionEntity(
                                                _cursor.getFloat(_indexOfX),
                                                _cursor.getFloat(_indexOfY),
                                                _cursor.getString(_indexOfId),
                                        )
                                } else {
                                        null
                                }
                        } finally {
                                _cursor.close()
                                _statement.release()
                        }
                })
        }

        override suspend fun countPositions(directoryId: String): Int {
                val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM JeaniePosition WHERE directoryId = ?", 1)
                _statement.bindString(1, directoryId)
                return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
                        val _cursor: Cursor = query(database, _statement, false, null)
                        try {
                                if (_cursor.moveToFirst()) _cursor.getInt(0) else 0
                        } finally {
                                _cursor.close()
                                _statement.release()
                        }
                })
        }
}
