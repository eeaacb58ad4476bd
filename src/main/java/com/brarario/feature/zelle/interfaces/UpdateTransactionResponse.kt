package com.brarario.feature.zelle.interfaces

import com.brarario.feature.zelle.model.ZelleTransaction

/**
 * For responses that return the updated payment.
 */
interface UpdateTransactionResponse {

    val payment: ZelleTransaction?
}
