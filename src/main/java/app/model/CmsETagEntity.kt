/*
 * Room entity for the CMSETags table, mapping an integer key to its eTag string.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CMSETags")
data class CmsETagEntity (
    @PrimaryKey val key: Int,
    @ColumnInfo("eTag") val eTag: String
)
