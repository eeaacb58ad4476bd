/*
 * Lists the path segments that may be opened externally and checks whether a given segment is one
 * of them.
 */
package com.brarario.feature.accountopen.models

enum class SafeExternalUrls(val pathSegment: String) {
    CUSTOMER_SERVICE("customer-service"),
    BRANCH_ATM_LOCATOR("branch-atm-locator"),
    PRIVATE_SECURITY("privacy-security"),
    LOCATIONS("locations"),
    ACCOUNT_OPEN_SCHEDULE_APPOINTMENT("ftb-mbl-acctopen-schedule-appointment");

    companion object {
        fun canOpenUrlExternally(searchTerm: String?): Boolean {
            if (searchTerm == null) return false

            val compareResult = values().firstOrNull {
                // Comparison ignores case, so "Locations" matches LOCATIONS, but partial or padded
                // strings match nothing and give false.
                it.pathSegment.equals(searchTerm, ignoreCase = true)
            }

            return compareResult != null
        }
    }
}
