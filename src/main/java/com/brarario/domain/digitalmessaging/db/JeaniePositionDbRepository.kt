/*
 * Implements JeaniePositionDb by forwarding each call to the DAO inside withContext. The database
 * work therefore runs on the injected dispatcher, which defaults to Dispatchers.IO, rather than on
 * the caller's thread.
 */
package com.brarario.domain.digitalmessaging.db

import app.persistence.dao.JeaniePositionDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.JeaniePositionEntity

class JeaniePositionDbRepository(
    private val jeaniePositionDao: JeaniePositionDao,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : JeaniePositionDb {
    /**
     * Returns the raw count from countPositions instead of a Boolean.
     */
    override suspend fun checkUserExist(directoryId: String): Int =
        withContext(dispatcher) { jeaniePositionDao.countPositions(directoryId) }

    override suspend fun getJeaniePosition(directoryId: String): JeaniePositionEntity =
        withContext(dispatcher) { jeaniePositionDao.getPosition(directoryId) }

    override suspend fun insertJeaniePosition(jeaniePositionEntity: JeaniePositionEntity) {
        withContext(dispatcher) { jeaniePositionDao.insertJeaniePosition(jeaniePositionEntity) }
    }
}
