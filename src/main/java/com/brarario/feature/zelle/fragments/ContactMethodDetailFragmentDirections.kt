/*
 * Builds the NavDirections that the navigation library uses to leave the contact method detail
 * screen. The validate-account action holds a customer token, an enrollment flag and an account
 * id, and turns them into a Bundle when the library reads its arguments. Three actions forward to
 * ZellePreferencesNavigationDirections, and the learn-more action carries only an action id. The
 * constructor is private, so callers go through the companion functions.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections
import com.brarario.feature.zelle.model.CustomerToken
import java.io.Serializable

class ContactMethodDetailFragmentDirections private constructor() {
    /**
     * Data class equality lets two directions with the same token, flag and id compare equal.
     */
    data class ActionContactMethodDetailFragmentToValidateAccountFragment(val selectedToken: CustomerToken, val newEnrollmentFlow: Boolean = false, val accountId: String = "") : NavDirections {
        override val actionId: Int = ZelleResources.id.action_contactMethodDetailFragment_to_validateAccountFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
          get() {
            val result = Bundle()
            result.putBoolean("newEnrollmentFlow", this.newEnrollmentFlow)
            // Both the flag and the account id are always written, so an omitted value reaches the
            // destination as its default rather than as a missing key.
            result.putString("accountId", this.accountId)
            // Parcelable is checked before Serializable, so a token class that implements both is
            // stored as Parcelable. If it implements neither, reading the arguments throws instead
            // of navigating.
            if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java)) {
                result.putParcelable("selectedToken", this.selectedToken as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
                result.putSerializable("selectedToken", this.selectedToken as Serializable)
            } else {
                throw UnsupportedOperationException(CustomerToken::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * These three reuse the actions defined for the shared preferences graph, so they are
         * reachable from this screen with the same ids and arguments.
         */
        fun actionToMmzZellePreferences(navParameter: String = ""): androidx.navigation.NavDirections = ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)

        fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections = ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()

        fun actionToMmzPreferencesLanding(): NavDirections = ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()

        fun actionContactMethodDetailFragmentToValidateAccountFragment(selectedToken: CustomerToken, newEnrollmentFlow: Boolean = false, accountId: String = ""): NavDirections = ActionContactMethodDetailFragmentToValidateAccountFragment(selectedToken, newEnrollmentFlow, accountId)

        /**
         * This action takes no arguments, so a plain action-id direction is enough.
         */
        fun actionContactMethodDetailToLearnMore(): NavDirections = ActionOnlyNavDirections(ZelleResources.id.action_contactMethodDetail_to_learnMore)
    }
}
