/*
 * Bill pay availability states, each carrying one of the shared flag-state strings defined in
 * FeatureFlagUtilKt.
 */
package com.brarario.feature.movemoney.utils.featureflags

enum class BillPayFeatureStatus(val status: String) {
    OLB_REDIRECT(OLB_FLAG_STATE),
    HELP_CENTER_REDIRECT(CONTACT_FLAG_STATE),
    PLANNED_MAINTENANCE(MAINTENANCE_FLAG_STATE),
    ENABLED(ENABLED_FLAG_STATE)
}
