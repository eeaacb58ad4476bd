/*
 * Gives a NavDirections for the action from the linked-accounts screen to the address confirmation
 * screen; the private constructor makes the companion function the only entry point.
 */
package com.brarario.feature.profile.fragments.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class LinkedAccountsFragmentDirections private constructor() {
    companion object {
        fun actionLinkedAccountsFragmentToAddressConfirmationFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_linkedAccountsFragment_to_addressConfirmationFragment)
    }
}
