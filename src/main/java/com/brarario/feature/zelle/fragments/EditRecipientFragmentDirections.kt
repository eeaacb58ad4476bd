/*
 * Builds the navigation directions for leaving the edit-recipient screen. The data class carries a
 * ManagedRecipient and turns it into an argument Bundle when the navigator reads it. The companion
 * object is the only way in, since the outer constructor is private. One action uses only an
 * action id, and the three preference-related actions are passed on to
 * ZellePreferencesNavigationDirections unchanged.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.model.ManagedRecipient
import java.io.Serializable

public class EditRecipientFragmentDirections private constructor() {
    public data class ActionMmzEditManageRecipientsFragmentToMmzViewRecipientFragment(
        public val manageRecipient: ManagedRecipient,
    ) : NavDirections {
        /**
         * Fixed for every instance, so two directions with equal recipients compare equal as data
         * class values.
         */
        public override val actionId: Int =
            ZelleResources.id.action_mmzEditManageRecipientsFragment_to_mmzViewRecipientFragment

        /**
         * A new Bundle is built on each read. The key "manageRecipient" has to match the argument
         * name the view-recipient destination reads.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not the instance, so every call takes the
                // same branch. Parcelable is tried before Serializable, so a class that implements
                // both is stored as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
                    result.putParcelable("manageRecipient", this.manageRecipient as
                            Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java))
                        {
                    result.putSerializable("manageRecipient", this.manageRecipient as
                            Serializable)
                } else {
                    // Thrown only when arguments is read, not when the directions object is
                    // created.
                    throw UnsupportedOperationException(ManagedRecipient::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        public fun actionMmzEditManageRecipientsFragmentToMmzViewRecipientFragment(manageRecipient:
                ManagedRecipient): NavDirections =
            ActionMmzEditManageRecipientsFragmentToMmzViewRecipientFragment(manageRecipient)

        /**
         * This action passes no arguments.
         */
        public fun actionMmzEditManageRecipientsFragmentToMmzManageRecipientsFragment(): NavDirections =
            ActionOnlyNavDirections(ZelleResources.id.action_mmzEditManageRecipientsFragment_to_mmzManageRecipientsFragment)

        public fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections =
            ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()

        /**
         * navParameter is forwarded unchanged, including its default.
         */
        public fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
            ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)

        public fun actionToMmzPreferencesLanding(): NavDirections =
            ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()
    }
}
