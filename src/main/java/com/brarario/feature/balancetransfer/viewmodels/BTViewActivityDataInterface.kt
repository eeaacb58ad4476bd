/*
 * A read-only view of the card details and guid that BTSharedViewModel stores.
 */
package com.brarario.feature.balancetransfer.viewmodels

import com.brarario.feature.balancetransfer.model.BTCCDetails

internal interface BTViewActivityDataInterface {
    val dalveNiaCardDetails: BTCCDetails
    val dalveNiaCardGuid: String
}
