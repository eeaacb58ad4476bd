/*
 * Supplies navigation directions out of the managed-recipients screen. Preference-related actions
 * forward to ZellePreferencesNavigationDirections, and adding a recipient needs only the action
 * id. Viewing a recipient wraps the chosen ManagedRecipient in the nested data class. Its
 * arguments getter stores the recipient in a fresh Bundle under the manageRecipient key each time
 * it is read.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import java.io.Serializable

class ManageRecipientsFragmentDirections private constructor() {
    data class ActionMmzManagedRecipientsToMmzViewRecipient(
        val manageRecipient: ManagedRecipient
    ) : NavDirections {
        override val actionId: Int = R.id.action_mmzManagedRecipients_to_mmzViewRecipient
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type test is made on the ManagedRecipient class, so one branch applies to
                // every recipient. Parcelable wins when both interfaces are implemented.
                if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
                    result.putParcelable("manageRecipient", this.manageRecipient as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
                    result.putSerializable(
                        "manageRecipient",
                        this.manageRecipient as Serializable
                    )
                } else {
                    // This is thrown from the getter, so navigation fails only when the arguments
                    // are read, not when the directions object is created.
                    throw UnsupportedOperationException(ManagedRecipient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
            ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)

        /**
         * No arguments travel with this action, so the add screen starts with an empty Bundle.
         */
        fun actionMmzManagedRecipientsToMmzAddManagedRecipient(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mmzManagedRecipients_to_mmzAddManagedRecipient)

        fun actionMmzManagedRecipientsToMmzViewRecipient(manageRecipient: ManagedRecipient): NavDirections =
            ActionMmzManagedRecipientsToMmzViewRecipient(manageRecipient)
        fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections =
            ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()
        fun actionToMmzPreferencesLanding(): NavDirections = ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()
    }
}
