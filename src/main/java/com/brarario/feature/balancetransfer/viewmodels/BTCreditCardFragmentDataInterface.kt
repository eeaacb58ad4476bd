/*
 * Callbacks a credit-card screen uses to hand the entered card's last four digits and issuer
 * details back.
 */
package com.brarario.feature.balancetransfer.viewmodels

import com.brarario.feature.balancetransfer.model.network.response.GetCreditCardIssuerDetailsResponse

interface BTCreditCardFragmentDataInterface {
    fun setExternalCCLastFourDigits(cardNumber: String)
    fun setCCIssuerDetailsResponse(ccDetailsResponse: GetCreditCardIssuerDetailsResponse)
}
