/*
 * Data shown after a successful transfer, where the fee and confirmation code may be null.
 */
package com.brarario.feature.balancetransfer.model

import java.math.BigDecimal

data class BTTransferSuccessViewData(
    val transferAmount: BigDecimal,
    val transferFee: BigDecimal?,
    val confirmationCode: Int?,
)
