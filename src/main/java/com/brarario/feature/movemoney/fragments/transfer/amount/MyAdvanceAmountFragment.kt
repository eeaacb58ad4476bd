package com.brarario.feature.movemoney.fragments.transfer.amount

import com.dalvenia.mobilebanking.ftbcore.extensions.navigateToDirections

/**
 * The amount screen of the MyAdvance flow (an advance from a credit card to checking, or a payment
 * back). It is the transaction settings screen, opened with a myAdvanceDTO argument, whose review
 * step is the MyAdvance review screen.
 */
class MyAdvanceAmountFragment : TransactionSettingsBaseFragment() {

    override fun navigateToReviewFragment() {
        navigateToDirections(MyAdvanceAmountFragmentDirections.mmActionMyAdvanceAmountToTransactionReview())
    }
}
