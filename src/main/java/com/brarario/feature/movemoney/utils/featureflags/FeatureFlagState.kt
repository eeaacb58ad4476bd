/*
 * Flag states with shorter constant names whose string values are the shared flag-state constants.
 */
package com.brarario.feature.movemoney.utils.featureflags

enum class FeatureFlagState(val flagStateAsString: String) {
    OLB(OLB_FLAG_STATE),
    CONTACT(CONTACT_FLAG_STATE),
    MAINTENANCE(MAINTENANCE_FLAG_STATE),
    ENABLED(ENABLED_FLAG_STATE)
}
