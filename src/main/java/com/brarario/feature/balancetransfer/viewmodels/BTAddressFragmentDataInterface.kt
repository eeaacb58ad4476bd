/*
 * Shares the balance transfer address and issuer name, and reports whether issuer-name editing is
 * locked.
 */
package com.brarario.feature.balancetransfer.viewmodels

import com.brarario.feature.balancetransfer.model.network.BTAddress

interface BTAddressFragmentDataInterface {
    var address: BTAddress
    var issuerName: String?
    fun issuerNameFieldLocked() :Boolean
}
