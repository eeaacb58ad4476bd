/*
 * Maps each bill pay status to what the user sees when paying is blocked. getBillPayDisabledDialog
 * builds a popup whose message text comes from getMakePaymentMessage, and both functions return
 * null for ENABLED.
 */
@file:JvmName("BillPayFeatureStatusKt")

package com.brarario.feature.movemoney.utils.featureflags

import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData

/**
 * The three unavailable states share one title, the got-it button and the web-link hyperlink, so
 * only the message text differs between them.
 */
fun BillPayFeatureStatus.getBillPayDisabledDialog(): PopUpAlertViewData? = when (this) {
    BillPayFeatureStatus.OLB_REDIRECT, BillPayFeatureStatus.PLANNED_MAINTENANCE, BillPayFeatureStatus.HELP_CENTER_REDIRECT -> PopUpAlertViewData(
        title = StringResource(R.string.payees_unavailable),
        message = getMakePaymentMessage()?.let { StringResource(it) } ?: StringResource(""),
        positiveButtonText = StringResource(R.string.alert_dialog_button_generic_got_it),
        hyperlinkProperties = HyperlinkHandler.WEB_LINK,
    )

    BillPayFeatureStatus.ENABLED -> null
}

/**
 * This is an exhaustive when over the enum, so adding a status constant fails to compile until it
 * is mapped here.
 */
fun BillPayFeatureStatus.getMakePaymentMessage(): Int? = when (this) {
    BillPayFeatureStatus.OLB_REDIRECT -> R.string.bill_pay_payment_olb_redirect_message
    BillPayFeatureStatus.PLANNED_MAINTENANCE -> R.string.bill_pay_payment_maintenance_message
    BillPayFeatureStatus.HELP_CENTER_REDIRECT -> R.string.bill_pay_help_center_message
    BillPayFeatureStatus.ENABLED -> null
}
