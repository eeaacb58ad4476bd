/*
 * Contract exposing the review data, the transfer amount and fee, and the request body used to
 * post the transfer.
 */
package com.brarario.feature.balancetransfer.viewmodels

import com.brarario.feature.balancetransfer.model.network.request.PostTransferRequestBody
import java.math.BigDecimal

interface BTReviewFragmentDataInterface {
    val reviewFragmentData: BTReviewFragmentData
    val amount: BigDecimal
    val transferFee: BigDecimal
    val postTransferRequestBody: PostTransferRequestBody
}
