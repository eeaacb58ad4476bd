/*
 * Declares the unencrypted Room database's three DAOs, and its companion holds the shared instance
 * that MainDatabaseProvider builds and reuses.
 */
package com.brarario.core.persistence.db

import androidx.room.RoomDatabase
import app.persistence.dao.AccountDao
import app.persistence.dao.CmsDao
import app.persistence.dao.JeaniePositionDao

abstract class MainRoomDatabase: RoomDatabase() {

    abstract fun accountDao(): AccountDao
    abstract fun jeaniePositionDao(): JeaniePositionDao
    abstract fun cmsDao(): CmsDao

    companion object {
        @Volatile
        var instance: MainRoomDatabase? = null
    }
}
