/*
 * Builds NavDirections for the two actions that leave the account security screen. The login
 * management action carries no arguments. The Smart Shield action carries an ldFlag Boolean that
 * defaults to true.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

/**
 * The private constructor leaves only the companion factories for use.
 */
public class AccountSecurityFragmentDirections private constructor() {
  public data class ActionAccountSecurityFragmentToProfileSmartShieldFragment(
    public val ldFlag: Boolean = true,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_accountSecurityFragment_to_profileSmartShieldFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on each read, and the key has to match the destination's argument
        // name.
        result.putBoolean("ldFlag", this.ldFlag)
        return result
      }
  }

  public companion object {
    public fun actionAccountSecurityFragmentToLoginManagementFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountSecurityFragment_to_loginManagementFragment)

    public fun actionAccountSecurityFragmentToProfileSmartShieldFragment(ldFlag: Boolean = true):
        NavDirections = ActionAccountSecurityFragmentToProfileSmartShieldFragment(ldFlag)
  }
}
