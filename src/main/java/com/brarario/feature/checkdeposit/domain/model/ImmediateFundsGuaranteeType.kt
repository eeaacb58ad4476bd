/*
 * Two outcomes for an immediate funds guarantee: approved or declined.
 */
package com.brarario.feature.checkdeposit.domain.model

enum class ImmediateFundsGuaranteeType {
    Approved,
    Declined
}
