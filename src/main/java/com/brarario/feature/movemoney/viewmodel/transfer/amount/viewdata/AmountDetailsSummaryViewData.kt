package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcelable
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import kotlinx.parcelize.Parcelize

/**
 * View data to show the Summary Item
 */
@Parcelize
data class AmountDetailsSummaryViewData(
    var visible: Boolean,
    val amountDetailsListItem: FTDSListItemDetails = FTDSListItemDetails(
        title = StringResource(R.string.payment_amount),
        message = StringResource(R.string.any_string),
        iconID = R.drawable.ic_payment_today,
    )
) : Parcelable
