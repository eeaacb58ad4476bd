/*
 * Declares the writes a transaction review may make: two resets, the review-edit flag and the
 * start date.
 */
package com.brarario.feature.movemoney.viewmodel.transfer.interfaces.transferOrPay

import java.time.LocalDate

interface TransactionReviewDataTransformer {
    fun resetTransactisSelection()
    fun resetTransferState()
    fun setIsFromReviewEditFlow(isEdit: Boolean)
    fun setStartDate(date: LocalDate)
}
