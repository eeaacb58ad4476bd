/*
 * Supplies transfer-specific texts and alert data for the shared transfer-or-pay flag logic, using
 * the flag key "digital-movemoney-transfers-status". It follows the same shape as the payment util
 * and differs only in its strings and tag. Each read of the subtitle or the pop-up data rechecks
 * the flag.
 */
package com.brarario.feature.movemoney.utils.featureflags

import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData

class TransferFeatureFlagUtil : TransferOrPayFeatureFlagUtil(FLAG_KEY) {

    override val dashboardActionItemTitle: StringResource
        get() {
        // The title does not depend on the flag state.
        return StringResource(R.string.dashboard_action_transfer_funds_title)
    }

    override val dashboardActionItemSubtitle: StringResource
        get() {
        // Every state other than ENABLED falls back to the generic error subtitle shared with
        // payments.
        return when (getFlagState()) {
            FeatureFlagState.ENABLED -> {
                StringResource(R.string.dashboard_action_transfer_funds_subtitle)
            }

            else -> {
                StringResource(R.string.feature_flag_error_dashboard_action_item_subtitle)
            }
        }
    }

    /**
     * Null means the transfer feature is enabled and no alert is needed. For example,
     * "OLB_REDIRECT" gives the transfers-unavailable title, the OLB subtitle and the web-link
     * hyperlink.
     */
    override fun getPopUpAlertViewData(isDashboard: Boolean): PopUpAlertViewData? {
        val title: StringResource
        val message: StringResource

        // Every state is covered, so both vals are assigned before use; adding a state requires a
        // branch here.
        when (getFlagState()) {
            FeatureFlagState.ENABLED -> {
                return null
            }

            FeatureFlagState.OLB -> {
                title = StringResource(R.string.feature_flag_error_transfers_unavailable)
                message = StringResource(R.string.feature_flag_error_transfer_olb_subtitle)
            }

            FeatureFlagState.CONTACT -> {
                title = StringResource(R.string.feature_flag_error_transfers_unavailable)
                // The CONTACT message uses a general contact-us subtitle rather than a
                // transfer-specific one.
                message = StringResource(R.string.feature_flag_error_contact_us_subtitle)
            }

            FeatureFlagState.MAINTENANCE -> {
                title = StringResource(R.string.feature_flag_error_maintenance_in_progress)
                message = StringResource(R.string.feature_flag_error_transfer_maintenance_subtitle)
            }
        }

        return PopUpAlertViewData(
            title = title,
            message = message,
            positiveButtonText = StringResource(R.string.alert_dialog_button_generic_got_it),
            type = if (isDashboard) PopUpAlertType.ALERT else PopUpAlertType.ERROR_EXIT_FLOW,
            hyperlinkProperties = getHyperLinkProperties(),
            tag = "transfer_not_enabled"
        )
    }

    companion object {
        /**
         * The FFLDManager key for the transfers status flag.
         */
        private const val FLAG_KEY = "digital-movemoney-transfers-status"
    }
}
