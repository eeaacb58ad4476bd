/*
 * Builds the three navigation actions that lead away from the address form. Each factory wraps one
 * action id in ActionOnlyNavDirections, so no arguments travel with the navigation. The private
 * constructor leaves these companion functions as the only way in.
 */
package com.brarario.feature.profile.fragments.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brarario.feature.profile.ProfileResources

class AddressFormFragmentDirections private constructor() {
    companion object {
        fun actionEditAddressFragmentToConfirmationAddressFragment(): NavDirections =
            ActionOnlyNavDirections(ProfileResources.id.action_editAddressFragment_to_confirmationAddressFragment)

        fun actionEditAddressFragmentToLinkedAccountsFragment(): NavDirections =
            ActionOnlyNavDirections(ProfileResources.id.action_editAddressFragment_to_linkedAccountsFragment)

        fun actionEditAddressFragmentToVerifyAddressFragment(): NavDirections =
            ActionOnlyNavDirections(ProfileResources.id.action_editAddressFragment_to_verifyAddressFragment)
    }
}
