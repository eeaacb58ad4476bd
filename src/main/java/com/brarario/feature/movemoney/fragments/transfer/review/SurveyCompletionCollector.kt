package com.brarario.feature.movemoney.fragments.transfer.review

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import survey.SurveyEventListener

/**
 * Reacts to survey flags emitted by a flow while the fragment's view exists.
 */
internal class SurveyCompletionCollector<T>(
    private val fragment: TransactionReviewBaseFragment,
    private val surveyEventListener: SurveyEventListener
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored and start nothing; each true value starts a new job.
        if (value) {
            // Waits for the survey on the view's scope and notifies the listener once that job ends
            fragment.viewLifecycleOwner.lifecycleScope
                .launch {
                    surveyEventListener.onLaunchTransferSurvey()
                }
                .invokeOnCompletion {
                    surveyEventListener.onTransferSurveyRequested()
                }
        }
    }
}
