/*
 * Read-only, all-nullable fields shared by selectable accounts; being sealed, implementers must
 * share this module and package, and each is Parcelable.
 */
package com.brarario.core.contract.accounts.models

import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
sealed interface SelectableAccount : Parcelable {
    val selectableAccountId: String?
    val selectableAccountType: String?
    val selectableAccountNumberLastFour: String?
    val selectableAccountDisplayName: String?
    val selectableDisplayBalance: String?
    val selectableBalanceDescription: String?
}
