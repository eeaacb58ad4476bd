/*
 * Defines the navigation directions from the new-user carousel. One is a typed action to terms and
 * conditions that carries a showAccept flag, and the other is a factory that forwards to the
 * enrollment graph's preferences action. The constructor is private, so callers go through the
 * companion functions.
 */
package com.brarario.feature.zelle.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNewEnrollmentDirections

class NewUserCarouselFragmentDirections private constructor() {
  data class ActionMmzNewUserCarouselFragmentToMmzTermsAndConditionsFragment(
    public val showAccept: Boolean = true
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_mmz_NewUserCarouselFragment_to_mmzTermsAndConditionsFragment

    override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        // A new Bundle is built on each read, and showAccept is stored under the key "showAccept",
        // which defaults to true.
        val result = Bundle()
        result.putBoolean("showAccept", this.showAccept)
        return result
      }
  }

  public companion object {
    public fun actionMmzNewEnrollToZellePreferences(): NavDirections =
        ZelleNewEnrollmentDirections.actionMmzNewEnrollToZellePreferences()

    public fun actionMmzNewUserCarouselFragmentToMmzTermsAndConditionsFragment(showAccept: Boolean =
        true): NavDirections =
        ActionMmzNewUserCarouselFragmentToMmzTermsAndConditionsFragment(showAccept)
  }
}
