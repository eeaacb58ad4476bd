/*
 * Builds the NavDirections objects that a NavController follows when leaving the preferences
 * screen, and the companion functions are the only way to get them because the constructor is
 * private. Actions with no arguments use ActionOnlyNavDirections. The shared actions delegate to
 * ZellePreferencesNavigationDirections, so they match what other screens produce. The two data
 * classes keep their arguments as fields and only pack them into a Bundle when arguments is read.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections
import com.brarario.feature.zelle.model.Account
import com.brarario.feature.zelle.model.CustomerToken
import java.io.Serializable

class PreferencesFragmentDirections private constructor() {
  data class ActionPreferencesFragmentToRegisteredAccountInfoFragment(
    val account: Account
  ) : NavDirections {
    /**
     * The navigation graph action this direction triggers; the destination is decided by that
     * action, not by this class.
     */
    override val actionId: Int = R.id.action_preferencesFragment_to_RegisteredAccountInfoFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Chooses the Bundle write from what Account implements. Parcelable is checked first, so a
        // type that implements both goes through putParcelable. A type that implements neither
        // does not fail at construction; it throws each time arguments is read.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionPreferencesToContactDetail(
    val token: CustomerToken,
    val lastToken: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_preferences_to_contactDetail

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // Each read of arguments builds a new Bundle, so changing a returned Bundle does not
        // change this action or later reads.
        val result = Bundle()
        // Uses the same Parcelable-then-Serializable choice as for Account, keyed "token".
        if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java)) {
          result.putParcelable("token", this.token as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
          result.putSerializable("token", this.token as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerToken::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Always written, so the destination receives false when the caller left lastToken at its
        // default.
        result.putBoolean("lastToken", this.lastToken)
        return result
      }
  }

  companion object {
    /**
     * The same global action is also exposed from PreferencesLandingFragmentDirections, and both
     * return whatever ZellePreferencesNavigationDirections builds.
     */
    fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections =
        ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()

    fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)

    fun actionToMmzPreferencesLanding(): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()

    /**
     * No arguments travel with this action, so its arguments Bundle is empty.
     */
    fun actionPreferencesFragmentToEnrollNewContractFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferencesFragment_to_EnrollNewContractFragment)

    fun actionPreferencesFragmentToRegisteredAccountInfoFragment(account: Account): NavDirections =
        ActionPreferencesFragmentToRegisteredAccountInfoFragment(account)

    fun actionPreferencesToTermsAndConditions(): NavDirections =
        ActionOnlyNavDirections(R.id.action_preferences_to_termsAndConditions)

    fun actionPreferencesToContactDetail(token: CustomerToken, lastToken: Boolean = false): NavDirections =
        ActionPreferencesToContactDetail(token, lastToken)
  }
}
