/*
 * Room entity for the CMSText table, storing a string-to-string map for each key together with an
 * integer eTag hash.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "CMSText")
data class CmsTextEntity (
    @PrimaryKey val key: String,
    @ColumnInfo("eTagHash") val eTagHash: Int,
    @ColumnInfo("value") val value: Map<String, String>
)
