/*
 * Gives out one plain Room database shared through the companion's instance. It is built with no
 * encrypting open helper, and its tables are cleared on the IO dispatcher.
 */
package com.brarario.core.persistence

import android.content.Context
import androidx.room.Room
import com.brarario.core.persistence.db.MainRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainDatabaseProvider(
    context: Context
) {
    /**
     * Double-checked lock on the companion: once the instance is stored, later providers reuse it
     * and never use their own context.
     */
    val database: MainRoomDatabase = MainRoomDatabase.instance ?: synchronized(MainRoomDatabase) {
        MainRoomDatabase.instance ?: Room.databaseBuilder(context, MainRoomDatabase::class.java, "fitb-db-main.db")
            .build().also { MainRoomDatabase.instance = it }
    }

    suspend fun clearTables() {
        withContext(Dispatchers.IO) {
            database.clearAllTables()
        }
    }
}
