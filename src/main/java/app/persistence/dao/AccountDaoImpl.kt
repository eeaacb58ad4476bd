/*
 * Implements the account operations against the main Room database. Each operation is a callable
 * passed to CoroutinesRoom.execute, so the blocking SQLite work runs off the caller's coroutine.
 * Writes pass true as the transaction flag and also wrap their statement in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception ends the transaction without
 * marking it successful. The insert adapter and the clear statement are built once in init and
 * shared by every call. setWidgetSelection compiles fresh SQL on each call because its placeholder
 * count depends on how many names it gets.
 */
package app.persistence.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.model.AccountEntity
import com.brarario.core.persistence.db.MainRoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AccountDaoImpl(
        __db: MainRoomDatabase,
) : AccountDao {
        /**
         * Held as the base RoomDatabase type; every transaction and every statement compilation
         * goes through this reference.
         */
        @JvmField
        val __db: RoomDatabase

        @JvmField
        val __insertionAdapterOfAccountEntity: AccountInsertAdapter

        @JvmField
        val __preparedStmtOfClearWidgetSelection: ClearWidgetSelectionStatement

        /**
         * Assigns all fields before any method can run, so each suspend call finds the adapter and
         * statement ready.
         */
        init {
                this.__db = __db
                AccountInsertOrReplaceAdapter(__db)
                this.__insertionAdapterOfAccountEntity = AccountInsertAdapter(__db)
                AccountUpdateAdapter(__db)
                this.__preparedStmtOfClearWidgetSelection = ClearWidgetSelectionStatement(__db)
        }

        override suspend fun clearWidgetSelection() = CoroutinesRoom.execute(__db, true, Callable {
                // The shared prepared statement is released in the outer finally, so it is handed
                // back even when the update or the transaction throws.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfClearWidgetSelection.acquire()
                try {
                        __db.beginTransaction()
                        try {
                                _stmt.executeUpdateDelete()
                                __db.setTransactionSuccessful()
                        } finally {
                                __db.endTransaction()
                        }
                } finally {
                        __preparedStmtOfClearWidgetSelection.release(_stmt)
                }
        })

        override suspend fun insertAccounts(accounts: List<AccountEntity>) = CoroutinesRoom.execute(__db, true, Callable {
                // The whole list is inserted in one transaction, so a failure part way leaves none
                // of the rows committed.
                __db.beginTransaction()
                try {
                        __insertionAdapterOfAccountEntity.insert(accounts)
                        __db.setTransactionSuccessful()
                } finally {
                        __db.endTransaction()
                }
        })

        override suspend fun setWidgetSelection(names: Set<String>) = CoroutinesRoom.execute(__db, true, Callable {
                // Builds one placeholder per name. For example, {"a","b"} gives "... CASE WHEN id
                // IN (?,?) THEN 1 ELSE 0 END", which sets the flag to 1 for rows whose id is
                // listed and to 0 for every other row. An empty set yields "IN ()", which SQLite
                // treats as false, so every row is cleared.
                val _stringBuilder: StringBuilder = StringBuilder("UPDATE Accounts SET isSelectedForWidget = CASE WHEN id IN (")
                val _inputSize: Int = names.size
                for (i in 0 until _inputSize) {
                        _stringBuilder.append("?")
                        if (i < _inputSize - 1) {
                                _stringBuilder.append(",")
                        }
                }
                _stringBuilder.append(") THEN 1 ELSE 0 END")
                val _sql: String = _stringBuilder.toString()
                __db.assertNotMainThread()
                // A statement may not be compiled from a coroutine context inherited from a suspending transaction
                __db.assertNotSuspendingTransaction()
                val _stmt: SupportSQLiteStatement = __db.openHelper.writableDatabase.compileStatement(_sql)
                // SQLite bind positions start at 1, so the first name fills the first ? and each
                // later name fills the next one.
                var _argIndex: Int = 1
                for (_item: String? in names) {
                        if (_item == null) {
                                _stmt.bindNull(_argIndex)
                        } else {
                                _stmt.bindString(_argIndex, _item)
                        }
                        _argIndex++
                }
                __db.beginTransaction()
                try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                } finally {
                        // The nested finally closes the statement compiled for this call even if
                        // endTransaction throws.
                        try {
                                __db.endTransaction()
                        } finally {
                                _stmt.close()
                        }
                }
        })

        override suspend fun getWidgetAccounts(): List<AccountEntity> {
                // Returns the rows that setWidgetSelection flagged with 1; it passes no bind
                // arguments, so the query is acquired with 0 slots.
                val _sql: String = "SELECT * FROM Accounts WHERE isSelectedForWidget = 1"
                val _statement: androidx.room.RoomSQLiteQuery = androidx.room.RoomSQLiteQuery.acquire(_sql, 0)
                // The signal lets Room cancel the running query if the calling coroutine is
                // cancelled; false means the read runs without a transaction.
                val _cancellationSignal: CancellationSignal = CancellationSignal()
                val _result: List<AccountEntity> = CoroutinesRoom.execute(__db, false, _cancellationSignal, GetAccountsCallable(this, _statement))
                return _result
        }
}
