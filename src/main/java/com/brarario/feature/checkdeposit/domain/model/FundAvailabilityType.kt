/*
 * Lists the ways funds can be made available for a check deposit.
 */
package com.brarario.feature.checkdeposit.domain.model

enum class FundAvailabilityType {
    STANDARD_AND_IMMEDIATE,
    STANDARD_ONLY,
    IMMEDIATE_ONLY,
    UNAVAILABLE_STOP_DEPOSIT,
}
