/*
 * Defines the Zelle analytics screen states, each prefixed the same way as the actions.
 */
package com.brarario.feature.zelle.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsState

internal enum class ZelleAnalyticState(value: String) : AnalyticsState {
    LANDING("landing"),

    // Zelle Enrollment States
    ENROLL_VALIDATE_ACCOUNT("enroll_validate_account");

    /**
     * For example, LANDING reports "zelle:landing".
     */
    override val value: String = "${PREFIX}:$value"
}
