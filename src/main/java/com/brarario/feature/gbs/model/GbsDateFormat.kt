package com.brarario.feature.gbs.model

/**
 * Enum for date formats used in the GBS.
 */
enum class GbsDateFormat(val pattern: String) {
    /**
     * Capital MM is month; lowercase mm would mean minutes.
     */
    DASH_DIGIT("yyyy-MM-dd"),
    MONTH_FULL_NAME("MMMM dd, yyyy")
}
