/*
 * Gives out one encrypted database shared through the companion's instance, and clears its tables
 * on the IO dispatcher because clearAllTables refuses the main thread.
 */
package com.brarario.core.persistence

import com.dalvenia.mobilebanking.digital.MainApplication
import com.brarario.core.persistence.db.EncryptedRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EncryptedDatabaseProvider(
    context: MainApplication
) {
    /**
     * The second check under the lock stops two threads that both saw null from building two
     * databases.
     */
    val database: EncryptedRoomDatabase = EncryptedRoomDatabase.instance ?: synchronized(EncryptedRoomDatabase) {
        EncryptedRoomDatabase.instance ?: EncryptedRoomDatabase.create(context).also { EncryptedRoomDatabase.instance = it }
    }

    suspend fun clearTables() {
        withContext(Dispatchers.IO) {
            database.clearAllTables()
        }
    }
}
