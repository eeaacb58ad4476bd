/*
 * Holds the display state for a credit-draw section of the transfer amount screen: two visibility
 * flags, two navigational flags and the list items for an available-credit row and an
 * interest-rate row. With all defaults, both layouts are hidden and both items show placeholder
 * text with a drawable. CashAdvanceViewDataFactory returns that default state for transfer types
 * it does not handle.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcelable
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the primary constructor properties, so the mutable
 * flags are saved with whatever values they hold when written, and each property type must be one
 * Parcelize can write.
 */
@Parcelize
data class CashAdvanceViewData(
    var layoutAvailableCreditVisible: Boolean = false,
    var layoutInterestRateVisible: Boolean = false,
    var availableCreditNavigational: Boolean = false,
    var interestRateNavigational: Boolean = false,
    // 2131231401 is a drawable resource id
    val availableCreditListItemDetails: FTDSListItemDetails = FTDSListItemDetails(
        StringResource(MoveMoneyResources.string.placeholder_text),
        StringResource(MoveMoneyResources.string.placeholder_text),
        2131231401,
        false
    ),
    val interestRateListItemDetails: FTDSListItemDetails = FTDSListItemDetails(
        StringResource(MoveMoneyResources.string.payment_amount),
        StringResource(MoveMoneyResources.string.placeholder_text),
        2131231401,
        false
    )
): Parcelable
