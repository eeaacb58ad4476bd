/*
 * Names the states a feature can be in and turns a flag's string value back into one of them.
 */
package com.brarario.feature.launchdarklyflags

enum class FeatureStatus(name: String) {
    ENABLED("ENABLED"),
    UNEXPECTED_SERVICE("UNEXPECTED_SERVICE"),
    PLANNED_MAINTENANCE("PLANNED_MAINTENANCE"),
    OLB_REDIRECT("OLB_REDIRECT"),
    HELP_CENTER_REDIRECT("HELP_CENTER_REDIRECT"),
    INTERMITTENT_OUTAGE("INTERMITTENT_OUTAGE"),
    DISABLED("DISABLED");

    companion object {
        /**
         * Matches the exact, case-sensitive constant name, so "enabled" or any unknown string
         * gives null.
         */
        fun from(name: String): FeatureStatus? {
            return entries.find { it.name == name }
        }

        /**
         * Only ENABLED and INTERMITTENT_OUTAGE count as enabled, so null and every other status
         * give false.
         */
        fun isEnabled(status: FeatureStatus?): Boolean {
            return status in arrayOf(ENABLED, INTERMITTENT_OUTAGE)
        }
    }
}
