/*
 * Holds the state gathered across the transfer screens and exposes it through the six data
 * interfaces it implements, so every holder of one instance reads and writes the same values.
 * Offer, issuer and review responses and card choices come in through the setters. The getters
 * then build request bodies and review data from whatever has been stored so far. Until a response
 * replaces them, values stay at empty strings, zero amounts and a fee of 5.00.
 */
package com.brarario.feature.balancetransfer.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.feature.balancetransfer.model.BTCCDetails
import com.brarario.feature.balancetransfer.model.network.BTAddress
import com.brarario.feature.balancetransfer.model.network.request.BalanceTransferReviewRequestBody
import com.brarario.feature.balancetransfer.model.network.request.PostTransferRequestBody
import com.brarario.feature.balancetransfer.model.network.response.GetCreditCardIssuerDetailsResponse
import com.brarario.feature.balancetransfer.model.network.response.GetOfferResponse
import com.brarario.feature.balancetransfer.model.network.response.PostBalanceTransferReviewResponse
import kotlinx.coroutines.launch
import java.math.BigDecimal

internal open class BTSharedViewModel : ViewModel(),
    BTLandingFragmentDataInterface,
    BTAddressFragmentDataInterface,
    BTCreditCardFragmentDataInterface,
    BTAmountFragmentDataInterface,
    BTReviewFragmentDataInterface,
    BTViewActivityDataInterface {

    /**
     * Set only by setCCIssuerDetailsResponse and returned by issuerNameFieldLocked; a blank name
     * such as "  " leaves it false.
     */
    private var ccIssuerNamePrefilled = false
    private var ccIssuerDetailsResponse = GetCreditCardIssuerDetailsResponse()
    private var offerDetails: GetOfferResponse = GetOfferResponse()
    final override var dalveNiaCardGuid: String = ""
        private set

    override var amount: BigDecimal = BigDecimal("0.00")
    /**
     * Starts at 5.00 and is replaced by setTransferFee or by a review response's feeAmount.
     */
    private var fee: BigDecimal = BigDecimal("5.00")
    override val transferFee: BigDecimal
        get() = fee

    override fun setTransferFee(fee: BigDecimal) {
        this.fee = fee
    }
    final override var dalveNiaCardDetails = BTCCDetails("", "")
        private set
    private var externalCCDetails = BTCCDetails("", "")
    /**
     * Set only from a review response's totalAmount and read only by reviewFragmentData.
     */
    private var transferTotal: BigDecimal = BigDecimal("0.00")
    private var fromCCNumberLastFour = ""
    private val fourDigitCCNum = 4

    override val offerResponse: GetOfferResponse
        get() = offerDetails

    override fun setOfferResponse(offerResponse: GetOfferResponse) {
        offerDetails = offerResponse
    }

    /**
     * Only non-null fields are copied, so a response without feeAmount keeps the earlier fee.
     */
    override fun setBTReviewResponse(response: PostBalanceTransferReviewResponse) {
        response.amount?.run { this@BTSharedViewModel.amount = this }
        response.feeAmount?.run { this@BTSharedViewModel.fee = this }
        response.totalAmount?.run { this@BTSharedViewModel.transferTotal = this }
    }

    override fun setCCIssuerDetailsResponse(ccDetailsResponse: GetCreditCardIssuerDetailsResponse) {
        ccIssuerDetailsResponse = ccDetailsResponse
        this@BTSharedViewModel.ccIssuerNamePrefilled = !ccDetailsResponse.issuerName.isNullOrBlank()
    }

    override fun setExternalCCLastFourDigits(cardNumber: String) {
        // For "4111222233334444" this stores "x4444". Input shorter than four characters makes
        // substring throw.
        fromCCNumberLastFour = "x".plus(cardNumber.substring(cardNumber.length - fourDigitCCNum, cardNumber.length))
    }

    override fun setDalveNiaCardDetails(cardName: String, cardNum: String, cardGuid: String) {
        dalveNiaCardDetails = BTCCDetails(cardName, cardNum)
        dalveNiaCardGuid = cardGuid
    }

    /**
     * Reading falls back to a new BTAddress when the issuer response has none. Writing copies the
     * address into the issuer response, so postTransferRequestBody sends it.
     */
    override var address: BTAddress
        get() = ccIssuerDetailsResponse.address ?: BTAddress()
        set(value) {
            ccIssuerDetailsResponse = ccIssuerDetailsResponse.copy(address = value)
        }

    override val btReviewRequest: BalanceTransferReviewRequestBody
        get() = BalanceTransferReviewRequestBody(amount, dalveNiaCardGuid)

    override fun issuerNameFieldLocked(): Boolean {
        return ccIssuerNamePrefilled
    }

    override var issuerName: String?
        get() = ccIssuerDetailsResponse.issuerName ?: ""
        set(value) {
            // The update runs in a coroutine on viewModelScope. A null value keeps the stored name
            // but gives the external card an empty name. That card takes fromCCNumberLastFour as
            // it is at that moment, so setExternalCCLastFourDigits must be called first for the
            // digits to appear.
            viewModelScope.launch {
                if (value != null)
                    ccIssuerDetailsResponse = ccIssuerDetailsResponse.copy(issuerName = value)
                externalCCDetails = BTCCDetails(value ?: "", fromCCNumberLastFour)
            }
        }

    /**
     * Card guid, issuer name and address are read from the stored issuer response, so edits made
     * through issuerName and address are included.
     */
    override val postTransferRequestBody: PostTransferRequestBody
        get() = PostTransferRequestBody(
            ccIssuerDetailsResponse.cardGuid,
            dalveNiaCardGuid,
            ccIssuerDetailsResponse.issuerName,
            ccIssuerDetailsResponse.address,
            amount
        )

    override val reviewFragmentData: BTReviewFragmentData
        get() = BTReviewFragmentData(
            dalveNiaCardDetails,
            externalCCDetails,
            address,
            amount,
            transferFee,
            transferTotal,
            offerDetails.minimumFeeAmount,
            offerDetails.feePercentage
        )
}
