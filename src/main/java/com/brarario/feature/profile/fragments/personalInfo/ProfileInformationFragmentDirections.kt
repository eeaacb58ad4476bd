/*
 * Builds the navigation directions that lead from the personal information screen to its edit
 * screens. Each companion factory returns a NavDirections for one action id: five carry no
 * arguments and use ActionOnlyNavDirections, while the email action returns a data class that also
 * supplies a Bundle holding the smart-shield flag.
 */
package com.brarario.feature.profile.fragments.personalInfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

/**
 * The private constructor means this class cannot be instantiated, so callers use only the
 * companion factories.
 */
class ProfileInformationFragmentDirections private constructor() {
  data class ActionPersonalInformationToEmailAddressFragment(
    val navigatingFromSmartShield: Boolean = false
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_personalInformation_to_emailAddressFragment

    /**
     * A fresh Bundle is built on each read, and the flag is always written, so the default still
     * produces an explicit false entry rather than a missing key.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("navigatingFromSmartShield", this.navigatingFromSmartShield)
        return result
      }
  }

  public companion object {
    public fun actionPersonalInformationToEditGreetingNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalInformation_to_editGreetingNameFragment)

    public fun actionPersonalInformationToLegalNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalInformation_to_legalNameFragment)

    public fun actionPersonalInformationToPhoneNumberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalInformation_to_phoneNumberFragment)

    /**
     * Omitting the argument still returns the data class form, carrying false, rather than an
     * ActionOnlyNavDirections.
     */
    public fun actionPersonalInformationToEmailAddressFragment(navigatingFromSmartShield: Boolean =
        false): NavDirections = ActionPersonalInformationToEmailAddressFragment(navigatingFromSmartShield)

    public fun actionPersonalInformationToEditIncomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalInformation_to_editIncomeFragment)

    public fun actionPersonalInformationToAddressFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_personalInformation_to_addressFragment)
  }
}
