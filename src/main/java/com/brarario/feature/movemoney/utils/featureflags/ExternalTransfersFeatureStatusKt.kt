/*
 * Turns an external transfers status into user-facing text: a blocking popup for the add-account
 * flow plus two inline message resources. Every function here returns null for ENABLED, so a null
 * result marks the available case and a non-null one marks one of the three unavailable states.
 */
@file:JvmName("ExternalTransfersFeatureStatusKt")

package com.brarario.feature.movemoney.utils.featureflags

import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.utils.HyperlinkHandler
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData

/**
 * Title and body are declared without values, so Kotlin requires every branch that does not return
 * to assign both before the shared PopUpAlertViewData construction below.
 */
fun ExternalTransfersFeatureStatus.getAddExternalDisabledDialog(): PopUpAlertViewData? {
    val title: StringResource
    val body: StringResource
    when (this) {
        ExternalTransfersFeatureStatus.OLB_REDIRECT -> {
            title = StringResource(R.string.mm_add_account_unavailable)
            body = StringResource(R.string.mm_olb_redirect_add_account_unavailable)
        }
        ExternalTransfersFeatureStatus.PLANNED_MAINTENANCE -> {
            title = StringResource(R.string.mm_add_account_unavailable)
            body = StringResource(R.string.mm_planned_maintenance_add_account_unavailable)
        }
        ExternalTransfersFeatureStatus.HELP_CENTER_REDIRECT -> {
            title = StringResource(R.string.mm_add_account_unavailable)
            body = StringResource(R.string.mm_help_center_add_account_unavailable)
        }

        // The early return skips the popup entirely, so the construction below runs only for the
        // three unavailable states, all of which share the same title.
        ExternalTransfersFeatureStatus.ENABLED -> return null
    }

    return PopUpAlertViewData(
        title = title,
        message = body,
        positiveButtonText = StringResource(R.string.alert_dialog_button_generic_got_it),
        hyperlinkProperties = HyperlinkHandler.WEB_LINK
    )
}

/**
 * Gives a string resource id for an inline message, chosen per unavailable state, or null when
 * ENABLED.
 */
fun ExternalTransfersFeatureStatus.getManageExtInlineMsg(): Int? = when (this) {
    ExternalTransfersFeatureStatus.OLB_REDIRECT -> R.string.external_transfer_olb_redirect_inline_msg
    ExternalTransfersFeatureStatus.PLANNED_MAINTENANCE -> R.string.external_transfer_planned_maintenance_inline_msg
    ExternalTransfersFeatureStatus.HELP_CENTER_REDIRECT -> R.string.external_transfer_help_center_inline
    ExternalTransfersFeatureStatus.ENABLED -> null
}

/**
 * Uses the same mapping as getManageExtInlineMsg but points at the accounts-selection message
 * resources.
 */
fun ExternalTransfersFeatureStatus.getToFromScreenMsg(): Int? = when (this) {
    ExternalTransfersFeatureStatus.OLB_REDIRECT -> R.string.mm_accounts_selection_olb_redirect_inline_msg
    ExternalTransfersFeatureStatus.PLANNED_MAINTENANCE -> R.string.mm_accounts_selection_planned_maintenance_inline_msg
    ExternalTransfersFeatureStatus.HELP_CENTER_REDIRECT -> R.string.mm_accounts_selection_help_center_inline_msg
    ExternalTransfersFeatureStatus.ENABLED -> null
}
