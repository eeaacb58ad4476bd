/*
 * Builds display data for an advance screen from a transaction type and a fee: an optional fee
 * disclaimer, an advance details row, a bottom-drawer sheet and the terms text. Every property is
 * computed once, when the object is constructed, from the two constructor parameters. Parcelize
 * writes only `type` and `fee` into the parcel, so the derived properties are rebuilt from them
 * when the object is restored.
 */
package com.brarario.feature.movemoney.model

import android.os.Parcelable

import com.brarario.core.formatting.AmountFormat
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import kotlinx.parcelize.Parcelize

import java.math.BigDecimal

@Parcelize
class MyAdvanceViewData(val type: TransactionType, private val fee: BigDecimal) : Parcelable {
    // The fee disclaimer is only shown when initiating an advance
    val disclaimerViewData = if (type is TransactionType.MyAdvance.Initiate) {
        FTDSListItemDetails(
               title= StringResource(R.string.my_advance_fee_disclaimer_title),
                message= StringResource(R.string.my_advance_fee_disclaimer_message, AmountFormat.formatPercent(fee)),
                iconID= null,
                navigational= false,
        )
    } else {
        null
    }

    /**
     * The message is an empty list rather than null, and the row is marked navigational with a
     * forward-chevron icon.
     */
    val viewAdvanceDetailsViewData = FTDSListItemDetails(
        title= StringResource(R.string.title_advance_details),
        message= emptyList<StringResource>(),
        iconID= R.drawable.ic_chevron_forward,
        navigational= true,
    )
     val advanceDetailsSheetViewData = BottomDrawerViewDataWithContentView(
         title = StringResource(R.string.my_advance_details_title),
         body =  if (type is TransactionType.MyAdvance.Initiate) {
             StringResource(R.string.my_advance_initiate_details_body)
         } else {
             StringResource(R.string.my_advance_pay_details_body)
         },
         buttonText = StringResource(R.string.alert_dialog_button_generic_got_it),
         contentViewID = R.layout.item_view_mm_advance_details,
         contentViewTextViewID = R.id.my_advance_details_text_view,
         rightIconDrawableID = R.drawable.ic_close,
         contentViewButtonID = R.id.button_bottom_drawer_success,
    )

    val termsAndConditionsText = StringResource(R.string.text_terms_and_conditions)


}
