package com.brarario.core.marketing.analytics.models

/**
 * The context data keys that the core analytics sends itself. Each value is the bare tag;
 * [indexed] adds the prefix and an index for per-account keys, e.g. ACC_TYPE with index 1 gives
 * "53mbl.acc_type.1".
 */
enum class AnalyticsDataKeys(override val value: String) : AnalyticsDataKey {
    PAGE("page"),
    PREVIOUS_PAGE("previous_page"),
    CUSTOMER_IDENTIFIER("customer_id"),
    CUSTOMER_SEGMENT("customer_segment"),
    DEVICE_TYPE("device_type"),
    CLIENT_BUILD_VERSION("client_build_version"),
    ACC_TYPE("acc_type"),
    ACC_LASTFOUR("acc_lastfour"),
    MMT_TASK("${AnalyticsPrefix.MMT_OB}_task"),
    MMT_SUBTASK("${AnalyticsPrefix.MMT_OB}_subtask"),
}
