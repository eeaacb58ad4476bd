/*
 * Builds the navigation actions available from the recipient-viewing screen as NavDirections
 * objects. Three of the four factories delegate to ZellePreferencesNavigationDirections, so their
 * action ids and arguments come from there. The edit-recipient factory instead returns a local
 * data class that carries the chosen ManagedRecipient and packs it into a Bundle when the
 * navigator reads its arguments.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import java.io.Serializable

class ViewRecipientFragmentDirections private constructor() {
  companion object {
    fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections =
        ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()

    fun actionMmzViewRecipientFragmentToMmzEditRecipientFragment(manageRecipient: ManagedRecipient):
        NavDirections =
        ActionMmzViewRecipientFragmentToMmzEditRecipientFragment(manageRecipient)

    fun actionToMmzPreferencesLanding(): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()

    /**
     * An omitted navParameter is passed on as the empty string.
     */
    fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
        ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)
  }

  data class ActionMmzViewRecipientFragmentToMmzEditRecipientFragment(
    val manageRecipient: ManagedRecipient,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_mmzViewRecipientFragment_to_mmzEditRecipientFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The storage path is picked by a runtime check on ManagedRecipient's class, and
        // Parcelable wins over Serializable. A class implementing neither makes reading arguments
        // throw, while constructing the action still succeeds.
        if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
          result.putParcelable("manageRecipient", this.manageRecipient as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
          result.putSerializable("manageRecipient", this.manageRecipient as Serializable)
        } else {
          throw UnsupportedOperationException(ManagedRecipient::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
