package app.persistence.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.z_2;

import app.model.AccountEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import roomutil.CursorColumns;
import roomutil.DbQueries;

/**
 * Maps every row of the bound query to an AccountEntity. No rows gives an empty list.
 */
public final class GetAccountsCallable implements Callable {
    public final AccountDaoImpl accountDao;
    public final z_2 statement;

    public GetAccountsCallable(AccountDaoImpl accountDaoImpl, z_2 statement) {
        this.accountDao = accountDaoImpl;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        AccountDaoImpl accountDaoImpl = this.accountDao;
        RoomDatabase roomDatabase = accountDaoImpl.database;
        z_2 query = this.statement;
        Cursor cursor = DbQueries.query(roomDatabase, query);
        try {
            int columnIndex = CursorColumns.indexOf(cursor, "id");
            int columnIndex2 = CursorColumns.indexOf(cursor, "name");
            int columnIndex3 = CursorColumns.indexOf(cursor, "displayName");
            int columnIndex4 = CursorColumns.indexOf(cursor, "isSelectedForWidget");
            int columnIndex5 = CursorColumns.indexOf(cursor, "accountNumberLastFour");
            // The list is pre-sized to the cursor's row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String id = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
                String name = cursor.isNull(columnIndex2) ? null : cursor.getString(columnIndex2);
                String displayName = cursor.isNull(columnIndex3) ? null : cursor.getString(columnIndex3);
                // isSelectedForWidget is stored as an integer; any non-zero value reads as true.
                // Example: 1 gives true, 0 gives false.
                boolean selectedForWidget = cursor.getInt(columnIndex4) != 0;
                String lastFour = cursor.isNull(columnIndex5) ? null : cursor.getString(columnIndex5);
                // The constructor takes lastFour before the flag, which is not the column order.
                arrayList.add(new AccountEntity(id, name, displayName, lastFour, selectedForWidget));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.k();
        }
    }
}
