/*
 * Open Parcelable base type with no state, extended by concrete holders such as
 * MoveMoneyDataHolderAccount.
 */
package com.brarario.feature.movemoney.model.generic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class MoveMoneyDataHolder : Parcelable
