/*
 * Exposes a MainDatabaseProvider as the cache and an EncryptedDatabaseProvider as the database.
 */
package com.brarario.core.persistence;

public interface PersistenceProvider {
    MainDatabaseProvider getCache();

    EncryptedDatabaseProvider getDatabase();
}
