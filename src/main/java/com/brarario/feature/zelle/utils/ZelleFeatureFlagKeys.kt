/*
 * Pairs each Zelle feature flag key string with a default boolean; all three entries here default
 * to true.
 */
package com.brarario.feature.zelle.utils

enum class ZelleFeatureFlagKeys(val flagKey: String, val defaultValue: Boolean) {
    ZELLE_READY_CONTACTS_ENABLE_FLAG_NAME(
        flagKey = "digital-zelle-ready-contacts-enabled",
        defaultValue = true,
    ),
    ZELLE_ZRI_FLAG_NAME(
        flagKey = "zelle-zelle-risk-insights-enabled",
        defaultValue = true,
    ),
    ZELLE_MANAGE_RECIPIENTS_ENABLE_FLAG_NAME(
        flagKey = "digital-zelle-manage-recipients-enabled",
        defaultValue = true,
    ),
}
