/*
 * Room entity for the AuthTokenSet table, keyed by name and holding the access and refresh tokens;
 * expiresAt is stored in a column named id.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "AuthTokenSet")
data class AuthTokenSetEntity (
    @PrimaryKey @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "accessToken") val accessToken: String,
    @ColumnInfo(name = "refreshToken") val refreshToken: String,
    @ColumnInfo(name = "id") val expiresAt: Long
)
