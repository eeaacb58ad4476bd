/*
 * Builds navigation directions for the phone number screen's two actions. The info action carries
 * no arguments. The edit action is a private data class that puts navParameter into its argument
 * Bundle under the key navParameter, with an empty string as the default.
 */
package com.brarario.feature.profile.fragments.phone

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

/**
 * The private constructor leaves the companion's factory functions as the only way to get
 * directions.
 */
class PhoneNumberFragmentDirections private constructor() {
    private data class ActionPhoneNumberFragmentToEditPhoneNumberFragment(
        val navParameter: String = ""
    ) : NavDirections {
        override val actionId: Int = R.id.action_phoneNumberFragment_to_editPhoneNumberFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A new Bundle is built on every read of arguments.
                result.putString("navParameter", this.navParameter)
                return result
            }
    }

    companion object {
        fun actionPhoneNumberFragmentToPhoneInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_phoneNumberFragment_to_phoneInfoFragment)

        fun actionPhoneNumberFragmentToEditPhoneNumberFragment(
            navParameter: String = ""
        ): NavDirections = ActionPhoneNumberFragmentToEditPhoneNumberFragment(navParameter)
    }
}
