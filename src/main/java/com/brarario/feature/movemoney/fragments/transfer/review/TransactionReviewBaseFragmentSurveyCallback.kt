/*
 * Tells the fragment's current survey listener that the transfer survey is ready, and does nothing
 * while that listener is null.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

internal class TransactionReviewBaseFragmentSurveyCallback(
    private val fragment: TransactionReviewBaseFragment
) : () -> Unit {
    override fun invoke() {
        fragment.surveyEventListener?.onTransferSurveyReady()
    }
}
