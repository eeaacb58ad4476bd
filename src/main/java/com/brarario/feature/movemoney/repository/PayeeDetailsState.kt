/*
 * Process-wide holder for one selected payee; reset() sets it to null.
 */
package com.brarario.feature.movemoney.repository

import com.brarario.feature.movemoney.model.payee.Payee

object PayeeDetailsState {
    var selectedPayee: Payee? = null

    fun reset() {
        selectedPayee = null
    }
}
