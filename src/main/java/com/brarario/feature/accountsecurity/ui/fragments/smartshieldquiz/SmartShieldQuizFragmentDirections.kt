/*
 * Describes the navigation action from the quiz to the profile smart shield screen. The data class
 * carries the action id and packs ldFlag into its arguments. The companion factory builds it, with
 * ldFlag defaulting to true.
 */
package com.brarario.feature.accountsecurity.ui.fragments.smartshieldquiz

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class SmartShieldQuizFragmentDirections private constructor() {
  public data class ActionSmartShieldQuizFragmentToProfileSmartShieldFragment(
    public val ldFlag: Boolean = true,
  ) : NavDirections {
    override public val actionId: Int =
        R.id.action_smartShieldQuizFragment_to_profileSmartShieldFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // A new Bundle is built on every read, under the key "ldFlag".
        result.putBoolean("ldFlag", this.ldFlag)
        return result
      }
  }

  public companion object {
    public fun actionSmartShieldQuizFragmentToProfileSmartShieldFragment(ldFlag: Boolean = true):
        NavDirections = ActionSmartShieldQuizFragmentToProfileSmartShieldFragment(ldFlag)
  }
}
