package app.persistence.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteAuthTokenCallable implements Callable<Unit> {
    public final AuthTokenDaoImpl authTokenDao;
    public final String name;

    public DeleteAuthTokenCallable(AuthTokenDaoImpl authTokenDaoImpl, String name) {
        this.authTokenDao = authTokenDaoImpl;
        this.name = name;
    }

    @Override
    public final Unit call() throws Exception {
        AuthTokenDaoImpl authTokenDaoImpl = this.authTokenDao;
        SharedSQLiteStatement deleteStatement = authTokenDaoImpl.__deletionAdapterOfAuthTokenSetEntity;
        // The statement is bound before beginTransaction(), and the outer finally always hands it back through
        // release(). That runs after endTransaction(), even when the delete throws.
        SupportSQLiteStatement statement = deleteStatement.acquire();
        String name = this.name;
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        RoomDatabase roomDatabase = authTokenDaoImpl.__db;
        try {
            roomDatabase.beginTransaction();
            try {
                // setTransactionSuccessful() is reached only after the delete succeeds.
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteStatement.release(statement);
        }
    }
}
