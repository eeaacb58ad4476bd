/*
 * Lists authorization result codes, each constant pairing a code string with a short description.
 */
package com.brarario.feature.balancetransfer.model.network

/**
 * Authorization response codes
 */
enum class BTTransferAuthorizationResponse(code: String, description: String) {
    APPROVED(code = "Approved", description = "Approved transaction"),
    DECLINED(code = "Declined", description = "Declined transaction"),
    FRAUD(code = "Fraud", description = "Fraud transaction"),
    PICKUP(code = "Pickup", description = "Pickup transaction"),
    REFER(code = "Refer", description = "Refer transaction"),
    /**
     * A has the same description as APPROVED but is a separate constant, so a check against
     * APPROVED does not match it.
     */
    A(code = "A", description = "Approved transaction"),
}
