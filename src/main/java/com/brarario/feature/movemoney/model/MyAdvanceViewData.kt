package com.brarario.feature.movemoney.model

import android.os.Parcelable

import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import com.google.android.gms.internal.mlkit_vision_barcode.H7_2

import kotlinx.parcelize.Parcelize

import java.math.BigDecimal

/**
 * The fee is read only when the type is Initiate; for any other type it has no effect on the view
 * data.
 */
@Parcelize
class MyAdvanceViewData(val type: TransactionType, private val fee: BigDecimal) : Parcelable {
    // The fee disclaimer is only shown when initiating an advance
    val disclaimerViewData = if (type is TransactionType.MyAdvance.Initiate) {
        FTDSListItemDetails(
               header= StringResource(R.string.my_advance_fee_disclaimer_title),
                text= StringResource(R.string.my_advance_fee_disclaimer_message, H7_2.n(fee)),
                rightIcon= null,
                onClick= false,
        )
    } else {
        // Callers get null for every non-Initiate type and must treat it as no disclaimer row.
        null
    }

    /**
     * This row has no body text and is clickable, unlike the disclaimer row.
     */
    val viewAdvanceDetailsViewData = FTDSListItemDetails(
        header= StringResource(R.string.title_advance_details),
        text= emptyList<StringResource>(),
        rightIcon= R.drawable.ic_chevron_forward,
        onClick= true,
    )
     val advanceDetailsSheetViewData = BottomDrawerViewDataWithContentView(
         dialogTitle = StringResource(R.string.my_advance_details_title),
         dialogDescription =  if (type is TransactionType.MyAdvance.Initiate) {
             StringResource(R.string.my_advance_initiate_details_body)
         } else {
             // Every type other than Initiate, including non-advance types, gets the pay body.
             StringResource(R.string.my_advance_pay_details_body)
         },
         bottomButtonText = StringResource(R.string.alert_dialog_button_generic_got_it),
         layoutId = R.layout.item_view_mm_advance_details,
         descriptionResId = R.id.my_advance_details_text_view,
         iconId = R.drawable.ic_close,
         triggerBottomSheetId = R.id.button_bottom_drawer_success,
    )

    val termsAndConditionsText = StringResource(R.string.text_terms_and_conditions)


}
