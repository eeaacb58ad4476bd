/*
 * Address UI state: whether the issuer field can be edited, true by default.
 */
package com.brarario.feature.balancetransfer.model

data class BTAddressUIState(
    val issuerFieldEditable: Boolean = true,
)
