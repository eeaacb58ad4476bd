/*
 * Contract for receiving a card's name, number and GUID plus an offer response.
 */
package com.brarario.feature.balancetransfer.viewmodels

import com.brarario.feature.balancetransfer.model.network.response.GetOfferResponse

interface BTLandingFragmentDataInterface {
	fun setDalveNiaCardDetails(cardName: String, cardNum: String, cardGuid: String)

	fun setOfferResponse(offerResponse: GetOfferResponse)
}
