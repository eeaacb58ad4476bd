/*
 * Supplies the two navigation actions out of the verify-account intermediary step, one to account
 * verification and one to trial deposit verification, as argument-free NavDirections.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

/**
 * The private constructor leaves the companion functions as the only way to get these directions.
 */
internal class VerifyAccountIntermediaryFragmentDirections private constructor() {
    companion object {
        fun mmActionVerifyAccountIntermediaryFragmentToExternalAccountVerifyFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_verifyAccountIntermediaryFragment_to_externalAccountVerifyFragment)

        fun mmActionVerifyAccountIntermediaryFragmentToVerifyTrialDepositFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.mmAction_verifyAccountIntermediaryFragment_to_verifyTrialDepositFragment)
    }
}
