/*
 * Writes one AccountEntity per row into Accounts using INSERT OR IGNORE, so when an insert would
 * break a uniqueness constraint the existing row stays and the new one is dropped without an
 * error. Room prepares the statement from createQuery and calls bind for each entity before it
 * runs.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import app.model.AccountEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AccountInsertAdapter extends EntityInsertionAdapter<Object> {

    public AccountInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `Accounts` (`id`,`name`,`displayName`,`isSelectedForWidget`,`accountNumberLastFour`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // The adapter is declared over Object, so any argument that is not an AccountEntity fails
        // here with a ClassCastException.
        AccountEntity accountEntity = (AccountEntity) obj;
        String id = accountEntity.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String name = accountEntity.getName();
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        String displayName = accountEntity.getDisplayName();
        if (displayName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, displayName);
        }
        // The boolean is stored as an integer, 1 for selected and 0 otherwise, which matches the
        // getInt(...) != 0 check used when accounts are read back.
        statement.bindLong(4, accountEntity.isSelectedForWidget() ? 1 : 0);
        String lastFour = accountEntity.getAccountNumberLastFour();
        if (lastFour == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, lastFour);
        }
    }
}
