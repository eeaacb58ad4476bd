/*
 * Carries a transfer account and whether it has goals, and can be passed wherever a
 * MoveMoneyDataHolder is expected.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcelable
import com.brarario.core.contract.movemoney.models.TransferAccount
import kotlinx.parcelize.Parcelize

@Parcelize
class MoveMoneyDataHolderAccount(
    val account: TransferAccount,
    val hasGoals: Boolean
) : MoveMoneyDataHolder(), Parcelable
