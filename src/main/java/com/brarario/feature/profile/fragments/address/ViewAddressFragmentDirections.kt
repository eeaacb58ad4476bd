/*
 * Typed navigation directions for the view-address screen. Each factory wraps one action ID with
 * no arguments, although the fragment calls navigate with the raw IDs.
 */
package com.brarario.feature.profile.fragments.address

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class ViewAddressFragmentDirections private constructor() {
    companion object {
        fun actionViewAddressFragmentToAddressUsageFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_viewAddressFragment_to_addressUsageFragment)


        fun actionViewAddressFragmentToAddressFormFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_viewAddressFragment_to_addressFormFragment)

    }
}
