/*
 * Inserts one AuthTokenSetEntity through the DAO's insertion adapter inside its own transaction
 * and returns Unit.INSTANCE, the value Kotlin callers expect from a function with no result. It
 * works only with the database and adapter of the AuthTokenDaoImpl it was given.
 */
package app.persistence.dao;

import androidx.room.RoomDatabase;

import app.model.AuthTokenSetEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAuthTokenCallable implements Callable<Unit> {
    public final AuthTokenDaoImpl authTokenDao;
    public final AuthTokenSetEntity authToken;

    public InsertAuthTokenCallable(AuthTokenDaoImpl authTokenDaoImpl, AuthTokenSetEntity authTokenSetEntity) {
        this.authTokenDao = authTokenDaoImpl;
        this.authToken = authTokenSetEntity;
    }

    @Override
    public final Unit call() throws Exception {
        AuthTokenDaoImpl authTokenDaoImpl = this.authTokenDao;
        RoomDatabase roomDatabase = authTokenDaoImpl.__db;
        // setTransactionSuccessful() is reached only if the insert succeeds. endTransaction() runs in finally either way.
        roomDatabase.beginTransaction();
        try {
            // If the insert throws, the exception propagates to the caller after endTransaction()
            // rolls the write back.
            authTokenDaoImpl.__insertionAdapterOfAuthTokenSetEntity.insert(this.authToken);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
