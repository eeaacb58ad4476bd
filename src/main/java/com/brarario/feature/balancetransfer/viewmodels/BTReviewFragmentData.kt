/*
 * Holds the values shown on the transfer review screen: the details of both cards, the address,
 * and the BigDecimal amount, fee, total, minimum fee and fee percentage.
 */
package com.brarario.feature.balancetransfer.viewmodels

import com.brarario.feature.balancetransfer.model.BTCCDetails
import com.brarario.feature.balancetransfer.model.network.BTAddress
import java.math.BigDecimal

data class BTReviewFragmentData(
    val dalveNiaCCDetails: BTCCDetails,
    val externalCCDetails: BTCCDetails,
    val address: BTAddress,
    val amount: BigDecimal,
    val transferFee: BigDecimal,
    val transferTotal: BigDecimal,
    val minimumFeeAmount: BigDecimal,
    val feePercentage: BigDecimal
)
