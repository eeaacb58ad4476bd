package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.h_2;

import app.model.AccountEntity;

public final class AccountUpdateAdapter extends h_2<AccountEntity> {

    public AccountUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String b() {
        // There are six placeholders: five SET values in column order, then the id that WHERE
        // matches. OR ABORT stops the statement on a constraint violation.
        return "UPDATE OR ABORT `Accounts` SET `id` = ?,`name` = ?,`displayName` = ?,`isSelectedForWidget` = ?,`accountNumberLastFour` = ? WHERE `id` = ?";
    }
}
