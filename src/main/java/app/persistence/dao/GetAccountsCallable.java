/*
 * Runs a prepared Accounts query and turns each returned row into an AccountEntity, in cursor
 * order. The caller supplies the bound RoomSQLiteQuery. call() reads the rows once, then closes
 * the cursor and releases the query in finally, so each instance serves a single run.
 */
package app.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.model.AccountEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class GetAccountsCallable implements Callable<java.util.List<AccountEntity>> {
    public final AccountDaoImpl accountDao;
    public final RoomSQLiteQuery statement;

    public GetAccountsCallable(AccountDaoImpl accountDaoImpl, RoomSQLiteQuery statement) {
        this.accountDao = accountDaoImpl;
        this.statement = statement;
    }

    @Override
    public final java.util.List<AccountEntity> call() throws Exception {
        AccountDaoImpl accountDaoImpl = this.accountDao;
        RoomDatabase roomDatabase = accountDaoImpl.__db;
        RoomSQLiteQuery query = this.statement;
        // The query is run without a cancellation signal, so once it starts it runs to completion.
        Cursor cursor = DBUtil.query(roomDatabase, query, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a column missing from
            // the result throws IllegalArgumentException instead of reading the wrong field.
            int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndex2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndex3 = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            int columnIndex4 = CursorUtil.getColumnIndexOrThrow(cursor, "isSelectedForWidget");
            int columnIndex5 = CursorUtil.getColumnIndexOrThrow(cursor, "accountNumberLastFour");
            // The list is sized to the row count up front; a query with no rows returns an empty
            // list, never null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                String name = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String displayName = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                // Any nonzero integer reads as true, so 1 gives true and 0 gives false.
                boolean selectedForWidget = cursor.getInt(columnIndex4) != 0;
                String lastFour = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                arrayList.add(new AccountEntity(id, name, displayName, selectedForWidget, lastFour));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
