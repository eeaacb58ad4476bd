/*
 * Builds the navigation actions that leave the view-email screen. One goes to the email info
 * screen with no arguments, and one goes to the edit-email screen carrying a single string. The
 * class can't be instantiated, so callers use the companion factories.
 */
package com.brarario.feature.profile.fragments.email

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class ViewEmailFragmentDirections private constructor() {
    data class ActionEmailAddressFragmentToEditEmailFragment(val navParameter: String = "") : NavDirections {
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                // The value is written under the key "navParameter" even when it holds the default
                // empty string, so the destination always receives this argument.
                bundle.putString("navParameter", this.navParameter)
                return bundle
            }

        override val actionId: Int = R.id.action_emailAddressFragment_to_editEmailFragment
    }

    companion object {
        fun actionEmailAddressFragmentToEmailInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_emailAddressFragment_to_emailInfoFragment)

        fun actionEmailAddressFragmentToEditEmailFragment(navParameter: String = ""): NavDirections =
            ActionEmailAddressFragmentToEditEmailFragment(navParameter)
    }
}
