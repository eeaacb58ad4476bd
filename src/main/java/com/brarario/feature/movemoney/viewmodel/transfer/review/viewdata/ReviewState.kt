/*
 * Enumerates the six states a review can be in, which ReviewTransactionState parcels by name.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata

enum class ReviewState {
    REVIEW,
    ATTEMPTING_TRANSFER,
    TRANSFER_ERROR,
    TRANSFER_COMPLETE,
    CASH_ADVANCE_ALERT,
    MY_ADVANCE_COMPLETE
}
