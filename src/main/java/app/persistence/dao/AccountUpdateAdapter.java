/*
 * Updates the existing Accounts row whose id matches the entity's id, rewriting all five columns
 * from the entity. With UPDATE OR ABORT, a constraint violation aborts the statement and undoes
 * its changes, and an entity whose id matches no row changes nothing.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.AccountEntity;

public final class AccountUpdateAdapter extends EntityDeletionOrUpdateAdapter<AccountEntity> {

    public AccountUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `Accounts` SET `id` = ?,`name` = ?,`displayName` = ?,`isSelectedForWidget` = ?,`accountNumberLastFour` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, AccountEntity accountEntity) {
        bindNullable(statement, 1, accountEntity.getId());
        bindNullable(statement, 2, accountEntity.getName());
        bindNullable(statement, 3, accountEntity.getDisplayName());
        statement.bindLong(4, accountEntity.isSelectedForWidget() ? 1 : 0);
        bindNullable(statement, 5, accountEntity.getAccountNumberLastFour());
        // The WHERE id takes the same id as the first SET value.
        bindNullable(statement, 6, accountEntity.getId());
    }

    /**
     * Binds SQL NULL for a null value and the text otherwise; indexes are 1-based, so the six
     * placeholders use 1 to 6.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
