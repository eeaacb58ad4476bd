/*
 * Holds validation flags for an issuer's name and address fields, with a derived count of the
 * flags that are set.
 */
package com.brarario.feature.balancetransfer.utils

data class IssuerErrorState(
        val issuerNameError: Boolean = false,
        val addressLineError: Boolean = false,
        val cityError: Boolean = false,
        val stateError: Boolean = false,
        val postalError: Boolean = false,
        val invalidZipError: Boolean = false,
        val maxNumOfErrors: Int = 6
) {
        /**
         * Counts the true flags among the six, so it ranges from 0 to 6; for example, cityError
         * and postalError true gives 2.
         */
        val errorCount: Int
            get() = listOf(
                issuerNameError,
                addressLineError,
                cityError,
                postalError,
                stateError,
                invalidZipError
            ).count { it }

}
