/*
 * Builds the verification view model for AddPhoneConfirmationFragment, choosing between two
 * implementations by a feature flag that the host activity's flag provider reports. When the flag
 * is on, the new model gets only a fresh repository; otherwise the old model also receives the MFA
 * options of the precondition the activity is handling.
 */
package com.brarario.feature.preconditionsui.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brarario.core.preconditions.MFA
import com.brarario.feature.preconditionsui.network.MFAPreconditionRepository
import com.brarario.feature.preconditionsui.requireMFAActivity
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModelNew
import com.brarario.feature.preconditionsui.viewmodel.VerificationRequiredViewModelOld

class VerificationRequiredViewModelFactory(
    private val fragment: AddPhoneConfirmationFragment,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; the returned model depends only on the flag.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return if (fragment
                .requireMFAActivity()
                .preconditionUIFeatureFlagProvider
                .useFeatureForKey(
                    "digital-risk-client-new-mfaoptions-model-enabled",
                )
        ) {
            VerificationRequiredViewModelNew(
                MFAPreconditionRepository(),
            )
        } else {
            // The cast to MFA throws ClassCastException when the precondition being handled is of
            // another type, so this branch requires an MFA precondition.
            VerificationRequiredViewModelOld(
                (fragment
                    .requireMFAActivity()
                    .preconditionBeingHandled as MFA)
                    .mfaOptions,
                MFAPreconditionRepository(),
            )
        }
                as
                T
    }
}
