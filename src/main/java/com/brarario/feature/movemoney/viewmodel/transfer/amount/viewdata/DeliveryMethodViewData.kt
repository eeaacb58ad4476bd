/*
 * Pairs a DeliveryMethod with two list-item descriptions of it, a long form in listItemDetails and
 * a short form in viewHolderListItemDetails. The secondary constructor derives both from the
 * method. Titles take the description and the fee formatted to two decimals. Subtexts are plural
 * resources that take the description, the fee and the business days, with the business days also
 * used as the plural quantity. The navigational flag sets each item's drawable and navigational
 * state together.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata

import android.os.Parcelable
import com.brarario.core.contract.movemoney.models.DeliveryMethod
import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.MoveMoneyResources
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import kotlinx.parcelize.Parcelize

/**
 * Only the three primary properties are parcelled, so the navigational argument lives on only
 * inside the two item details. In the secondary constructor, null fields become empty strings. For
 * example, businessDays 3 passes "3" and quantity 3, while null passes "" and quantity 0, which
 * selects the locale's plural form for zero.
 */
@Parcelize
data class DeliveryMethodViewData(
    val deliveryMethod: DeliveryMethod,
    val listItemDetails: FTDSListItemDetails,
    val viewHolderListItemDetails: FTDSListItemDetails
) : Parcelable {

    // 2131231011 is a drawable resource id, shown only when the item is navigational
    constructor(
        deliveryMethod: DeliveryMethod,
        navigational: Boolean = false
    ) : this(
        deliveryMethod = deliveryMethod,
        listItemDetails = FTDSListItemDetails(
            StringResource(
                MoveMoneyResources.string.transfer_amount_delivery_method_title,
                listOf(
                    deliveryMethod.description ?: "",
                    deliveryMethod.fee?.let { AmountFormat.formatAmountOrEmpty(2, it) } ?: ""
                )
            ),
            StringResource(
                MoveMoneyResources.plurals.subtext_long_transfer_amount_delivery_method,
                listOf(
                    deliveryMethod.description ?: "",
                    deliveryMethod.fee?.let { AmountFormat.formatAmountOrEmpty(2, it) } ?: "",
                    deliveryMethod.businessDays?.toString() ?: ""
                ),
                deliveryMethod.businessDays ?: 0
            ),
            if (navigational) 2131231011 else null,
            navigational
        ),
        viewHolderListItemDetails = FTDSListItemDetails(
            StringResource(
                MoveMoneyResources.string.transfer_amount_delivery_method_option,
                listOf(
                    deliveryMethod.description ?: "",
                    deliveryMethod.fee?.let { AmountFormat.formatAmountOrEmpty(2, it) } ?: ""
                )
            ),
            StringResource(
                MoveMoneyResources.plurals.subtext_short_transfer_amount_delivery_method,
                listOf(
                    deliveryMethod.description ?: "",
                    deliveryMethod.fee?.let { AmountFormat.formatAmountOrEmpty(2, it) } ?: "",
                    deliveryMethod.businessDays?.toString() ?: ""
                ),
                deliveryMethod.businessDays ?: 0
            ),
            if (navigational) 2131231011 else null,
            navigational
        )
    )
}
