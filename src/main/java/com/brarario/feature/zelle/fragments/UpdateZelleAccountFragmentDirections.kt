/*
 * Builds the navigation actions that leave the account-update screen, each as a NavDirections
 * value that carries an action id and an argument Bundle. Two actions are local data classes whose
 * ids come from ZelleResources.id and whose arguments are packed only when read. The other three
 * are passed straight through to ZellePreferencesNavigationDirections. The private constructor
 * leaves the companion factories as the only way in.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections
import com.brarario.feature.zelle.model.Account
import java.io.Serializable

class UpdateZelleAccountFragmentDirections private constructor() {
  companion object {
    /**
     * If navParameter is left out, an empty string is sent instead of dropping the key, so the
     * receiving side always finds the key.
     */
    fun actionMmzUpdateZelleAccountFragmentToMmzPreferencesFragment(navParameter: String = ""): NavDirections = ActionMmzUpdateZelleAccountFragmentToMmzPreferencesFragment(navParameter)

    fun actionToMmzPreferencesLanding(): NavDirections = ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()

    fun actionMmzUpdateZelleAccountFragmentToMmzRegisteredAccountInfoFragment(account: Account):
        NavDirections = ActionMmzUpdateZelleAccountFragmentToMmzRegisteredAccountInfoFragment(account)

    fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)

    fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections =
        ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()
  }

  data class ActionMmzUpdateZelleAccountFragmentToMmzPreferencesFragment(
    val navParameter: String = "",
  ) : NavDirections {
    override val actionId: Int =
        ZelleResources.id.action_mmzUpdateZelleAccountFragment_to_mmzPreferencesFragment

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle do not carry over
     * into later reads.
     */
    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("navParameter", this.navParameter)
        return result
      }
  }

  data class ActionMmzUpdateZelleAccountFragmentToMmzRegisteredAccountInfoFragment(
    val account: Account,
  ) : NavDirections {
    override val actionId: Int =
        ZelleResources.id.action_mmzUpdateZelleAccountFragment_to_mmzRegisteredAccountInfoFragment

    override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Account is checked by its declared class, not by the instance, and Parcelable is tried
        // first. A type that is neither makes reading arguments throw, but building the action
        // still works.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        }
        else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        }
        else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
