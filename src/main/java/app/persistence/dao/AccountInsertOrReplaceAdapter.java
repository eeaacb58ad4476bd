package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.i_2;

import app.model.AccountEntity;

import sqlite.SqlStatement;

/**
 * Binds an AccountEntity in the same order as AccountInsertAdapter.
 */
public final class AccountInsertOrReplaceAdapter extends i_2 {

    public AccountInsertOrReplaceAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase, 0);
    }

    @Override
    public final String b() {
        // OR REPLACE deletes a row that conflicts on a uniqueness constraint, then inserts the new
        // one.
        return "INSERT OR REPLACE INTO `Accounts` (`id`,`name`,`displayName`,`isSelectedForWidget`,`accountNumberLastFour`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(SqlStatement statement, Object obj) {
        AccountEntity accountEntity = (AccountEntity) obj;
        String id = accountEntity.id;
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String name = accountEntity.name;
        if (name == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, name);
        }
        String displayName = accountEntity.displayName;
        if (displayName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, displayName);
        }
        // The boolean is stored as 1 or 0.
        statement.bindLong(4, accountEntity.selectedForWidget ? 1 : 0);
        String lastFour = accountEntity.accountNumberLastFour;
        if (lastFour == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, lastFour);
        }
    }
}
