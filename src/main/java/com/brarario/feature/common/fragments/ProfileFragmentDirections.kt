/*
 * Builds the NavDirections for four actions that leave the profile screen, each through a
 * companion factory. Only the account security action carries an argument: a Boolean saved under
 * the key "ldFlag", which defaults to true. The other three actions are ActionOnlyNavDirections
 * that carry only their action id.
 */
package com.brarario.feature.common.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.ProfileResources

/**
 * The private constructor means instances are never made; only the companion factories are used.
 */
class ProfileFragmentDirections private constructor() {
    data class ActionProfileFragmentToAccountSecurityFragment(
        val ldFlag: Boolean = true
    ) : NavDirections {
        override val actionId: Int = ProfileResources.id.action_profileFragment_to_accountSecurityFragment

        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read, so it always holds the current ldFlag
                // value.
                val result = Bundle()
                result.putBoolean("ldFlag", this.ldFlag)
                return result
            }
    }

    companion object {
        fun actionProfileFragmentToAccountSecurityFragment(ldFlag: Boolean = true): NavDirections =
            ActionProfileFragmentToAccountSecurityFragment(ldFlag)

        fun actionProfileFragmentToEnrollmentsFragment(): NavDirections =
            ActionOnlyNavDirections(ProfileResources.id.action_profileFragment_to_enrollmentsFragment)

        fun actionProfileFragmentToPersonalInformationFragment(): NavDirections =
            ActionOnlyNavDirections(ProfileResources.id.action_profileFragment_to_personalInformationFragment)

        fun actionProfileFragmentToRecentAlertsFragment(): NavDirections =
            ActionOnlyNavDirections(ProfileResources.id.action_profileFragment_to_recentAlertsFragment)
    }
}
