/*
 * Room entity for the Accounts table, keyed by a non-null id, with an optional name, display name
 * and last four account digits, plus a widget-selection flag.
 */
package app.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Accounts")
data class AccountEntity (
    @PrimaryKey @ColumnInfo("id") val id: String,
    @ColumnInfo(name = "name") val name: String?,
    @ColumnInfo(name = "displayName") val displayName: String?,
    @ColumnInfo(name = "selectedForWidget") val isSelectedForWidget: Boolean,
    @ColumnInfo(name = "accountNumberLastFour") val accountNumberLastFour: String?
)
