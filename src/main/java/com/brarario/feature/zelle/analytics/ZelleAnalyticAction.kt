/*
 * Defines the Zelle analytics action events, each reporting its value as the shared prefix, a
 * colon, then the entry's own name.
 */
package com.brarario.feature.zelle.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsAction

internal enum class ZelleAnalyticAction(value: String) : AnalyticsAction {
    // Send Money Actions
    SEND_MONEY_CLICKED("send_money_clicked"),

    // Zelle Enrollment Actions
    ACCOUNT_ENROLL_COMPLETED("account_enrollment_completed");

    /**
     * For example, SEND_MONEY_CLICKED reports "zelle:send_money_clicked".
     */
    override val value: String = "${PREFIX}:$value"
}
