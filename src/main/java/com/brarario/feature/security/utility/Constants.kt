/*
 * Constants for the security feature; the logging domain tags TMX status logs.
 */
package com.brarario.feature.security.utility

internal object Constants {
    const val SECURITY_LOGGING_DOMAIN = "SECURITY"
    const val PROD_ORG_ID = "YOUR_PROD_ORG_ID"
    const val NON_PROD_ORG_ID = "YOUR_NON_PROD_ORG_ID"
}
