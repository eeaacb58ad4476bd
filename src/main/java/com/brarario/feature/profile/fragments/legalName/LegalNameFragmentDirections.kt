/*
 * Wraps the single legal-name-to-info navigation action as argument-free NavDirections, and the
 * private constructor leaves only the companion factory.
 */
package com.brarario.feature.profile.fragments.legalName

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class LegalNameFragmentDirections private constructor() {
    companion object {
        fun actionLegalNameFragmentToLegalNameInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_legalNameFragment_to_legalNameInfoFragment)
    }
}
