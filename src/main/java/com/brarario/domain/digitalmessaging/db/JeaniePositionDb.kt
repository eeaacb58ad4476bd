/*
 * Declares suspend operations to check, fetch and insert a Jeanie position entity by directory id.
 */
package com.brarario.domain.digitalmessaging.db

import app.model.JeaniePositionEntity

interface JeaniePositionDb {
    suspend fun checkUserExist(directoryId: String): Int
    suspend fun getJeaniePosition(directoryId: String): JeaniePositionEntity
    suspend fun insertJeaniePosition(jeaniePositionEntity: JeaniePositionEntity)
}
