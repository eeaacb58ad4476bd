/*
 * Parcelable flags transactisFlow, recurringPayment and isLoan for the amount tooltip, each false
 * unless set.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmountToolTipViewData(
    var transactisFlow: Boolean = false,
    var recurringPayment: Boolean = false,
    var isLoan: Boolean = false
) : Parcelable
