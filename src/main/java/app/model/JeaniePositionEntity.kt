package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This entity is used to store Jeanie's position
 *
 * @param positionX the x position on screen of Jeanie
 * @param positionY the y position on screen of Jeanie
 * @param directoryId the directoryID of the Jeanie position being saved.
 */
@Entity(tableName = "JeaniePosition")
data class JeaniePositionEntity (
    @ColumnInfo("x") val positionX: Float,
    @ColumnInfo("y") val positionY: Float,
    @PrimaryKey @ColumnInfo("id") val directoryId: String,
)
