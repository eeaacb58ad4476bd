/*
 * Defines keys for profile analytics context data, and value prefixes each raw key with "53mbl.",
 * so SMARTSHIELD_MEMBER_STATUS becomes "53mbl.member_status".
 */
package com.brarario.feature.analytics

import com.brarario.core.marketing.analytics.models.AnalyticsDataKey

enum class ProfileAnalyticsContextKey(keyValue: String) : AnalyticsDataKey {
    ALERT_SUB_TYPE("profile_alert_sub_type"),
    ALERT_SUB_ALERT_TYPE("profile_alert_sub_alert_type"),
    ALERT_SUB_ACTIVE("profile_alert_sub_active"),
    SMARTSHIELD_TASK_STATUS("smartshield_task_status"),
    SMARTSHIELD_MEMBER_STATUS("member_status");

    override val value: String = "53mbl.$keyValue"
}
