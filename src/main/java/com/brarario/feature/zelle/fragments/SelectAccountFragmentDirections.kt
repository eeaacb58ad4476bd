/*
 * Builds navigation actions out of the account-selection screen. A data class carries the chosen
 * CustomerToken, an enrollment flag and an account id, and packs them into a Bundle keyed by
 * argument name each time its arguments are read. Companion factories return NavDirections, one
 * delegating to ZelleNewEnrollmentDirections.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNewEnrollmentDirections
import com.brarario.feature.zelle.model.CustomerToken
import java.io.Serializable

class SelectAccountFragmentDirections private constructor() {
  public data class ActionMmzSelectAccountFragmentToMmzValidateAccountFragment(
    val selectedToken: CustomerToken,
    val newEnrollmentFlow: Boolean = true,
    val accountId: String = ""
  ) : NavDirections {
    override val actionId: Int = R.id.action_mmzSelectAccountFragment_to_mmzValidateAccountFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Defaults of true and "" are written too, so the receiving screen always finds both keys.
        result.putBoolean("newEnrollmentFlow", this.newEnrollmentFlow)
        result.putString("accountId", this.accountId)
        // Parcelable is checked before Serializable, so a type implementing both is stored as
        // Parcelable; a type implementing neither makes reading arguments throw.
        if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java)) {
          result.putParcelable("selectedToken", this.selectedToken as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
          result.putSerializable("selectedToken", this.selectedToken as Serializable)
        } else {
          throw UnsupportedOperationException(CustomerToken::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun actionMmzSelectAccountFragmentToMmzValidateAccountFragment(
      selectedToken: CustomerToken,
      newEnrollmentFlow: Boolean = true,
      accountId: String = ""
    ): NavDirections = ActionMmzSelectAccountFragmentToMmzValidateAccountFragment(selectedToken,
        newEnrollmentFlow, accountId)

    public fun actionMmzNewEnrollToZellePreferences(): NavDirections =
        ZelleNewEnrollmentDirections.actionMmzNewEnrollToZellePreferences()
  }
}
