/*
 * Implements auth token set storage on the encrypted Room database. The insert adapter and the
 * delete statement are built once in init and reused for every call. Save and delete hand them to
 * dedicated callables run by CoroutinesRoom.execute with the transaction flag set. The widget
 * lookup runs as a cancellable read without a transaction.
 */
package app.persistence.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.model.AuthTokenSetEntity
import com.brarario.core.persistence.db.EncryptedRoomDatabase

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AuthTokenDaoImpl(
        __db: EncryptedRoomDatabase,
) : AuthTokenDao {
        @JvmField
        val __db: RoomDatabase

        @JvmField
        val __insertionAdapterOfAuthTokenSetEntity: AuthTokenSetInsertAdapter

        @JvmField
        val __deletionAdapterOfAuthTokenSetEntity: DeleteAuthTokenSetStatement

        init {
                this.__db = __db
                this.__insertionAdapterOfAuthTokenSetEntity = AuthTokenSetInsertAdapter(__db)
                this.__deletionAdapterOfAuthTokenSetEntity = DeleteAuthTokenSetStatement(__db)
        }

        override suspend fun saveAuthTokenSet(authToken: AuthTokenSetEntity) {
                // The callable gets this DAO, so it can reach the shared insert adapter and
                // database.
                CoroutinesRoom.execute(__db, true, InsertAuthTokenCallable(this, authToken))
        }

        override suspend fun deleteAuthTokenSetByName(name: String) {
                CoroutinesRoom.execute(__db, true, DeleteAuthTokenCallable(this, name))
        }

        override suspend fun getWidgetAuthTokenSet(): AuthTokenSetEntity? {
                // LIMIT 1 keeps at most one row, even if several rows share the name.
                val _sql: String = "SELECT * FROM AuthTokenSets WHERE name = ? LIMIT 1"
                // The second argument reserves one bind slot, which is filled just below.
                val _statement: androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 1)
                var _argIndex: Int = 1
                // The lookup name is always the literal "widget"; callers cannot choose it.
                _statement.bindString(_argIndex, "widget")
                val _cancellationSignal: CancellationSignal = CancellationSignal()
                return CoroutinesRoom.execute(__db, false, _cancellationSignal, GetAuthTokenSetCallable(this, _statement))
        }
}
