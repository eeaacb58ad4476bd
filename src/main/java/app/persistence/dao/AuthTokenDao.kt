/*
 * Declares suspending save, delete-by-name and widget lookup operations for auth token sets.
 */
package app.persistence.dao

import app.model.AuthTokenSetEntity

interface AuthTokenDao {
    suspend fun saveAuthTokenSet(authToken: AuthTokenSetEntity)

    suspend fun deleteAuthTokenSetByName(name: String)

    suspend fun getWidgetAuthTokenSet(): AuthTokenSetEntity?
}
