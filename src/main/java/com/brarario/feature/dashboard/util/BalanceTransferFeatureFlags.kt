package com.brarario.feature.dashboard.util

import android.content.Context

import com.brarario.feature.dashboard.R

/**
 * Method to set appropriate resource titles and messages for BT feature flag states
 *
 * @param context the context that is used to get message resources
 * @return the alert details containing the correct data for the current feature flag state
 */
fun BTFeatureFlagState.getAlertDetails(context: Context): AlertDetails? {
    // This when is used as an expression, so adding a state will not compile until it is mapped
    // here.
    return when (this) {
        // Only this state and COMING_SOON attach a web link.
        BTFeatureFlagState.OLB_REDIRECT -> {
            AlertDetails(
                context.getString(R.string.bt_feature_flag_error_olb_title),
                context.getString(R.string.bt_feature_flag_error_olb_message),
                listOf(HyperlinkHandler.WEB_LINK)
            )
        }
        BTFeatureFlagState.CONTACT -> {
            AlertDetails(
                context.getString(R.string.bt_feature_flag_error_contact_us_title),
                context.getString(R.string.bt_feature_flag_error_contact_us_message_consumer)
            )
        }
        BTFeatureFlagState.MAINTENANCE -> {
            AlertDetails(
                context.getString(R.string.bt_feature_flag_error_maintenance_title),
                context.getString(R.string.bt_feature_flag_error_maintenance_message_consumer)
            )
        }
        BTFeatureFlagState.COMING_SOON -> {
            AlertDetails(
                context.getString(R.string.bt_feature_flag_coming_soon_title),
                context.getString(R.string.bt_feature_flag_coming_soon_message),
                listOf(HyperlinkHandler.WEB_LINK)
            )
        }
        // Null means no alert details. Intermittent issues are treated the same as enabled.
        BTFeatureFlagState.ENABLED, BTFeatureFlagState.INTERMITTENT_ISSUES -> {
            null
        }
    }
}
