/*
 * Room entity for the QRCodes table, keyed by id, with a required token plus an optional QR
 * string, status, names and action, all stored under single-letter column names.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "QRCodes")
data class QrCodeEntity (
    @PrimaryKey @ColumnInfo("id") val id: String,
    @ColumnInfo("t") val token: String,
    @ColumnInfo("qr") val qrEncodedString: String?,
    @ColumnInfo("s") val tokenStatus: String?,
    @ColumnInfo("f") val firstName: String?,
    @ColumnInfo("l") val lastName: String?,
    @ColumnInfo("b") val businessName: String?,
    @ColumnInfo("n") val name: String?,
    @ColumnInfo("a") val action: String?
)
