/*
 * Builds navigation directions for leaving the enroll-new-contact screen. Three companion
 * functions forward to ZellePreferencesNavigationDirections. The fourth builds the nested data
 * class, which carries a CustomerToken and a lastToken flag. That class packs its fields into a
 * Bundle only when arguments is read, so a token type that is neither Parcelable nor Serializable
 * fails at that moment, not when the object is built.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZellePreferencesNavigationDirections
import com.brarario.feature.zelle.model.CustomerToken
import java.io.Serializable

class EnrollNewContactFragmentDirections private constructor() {
    data class ActionEnrollNewContractFragmentToContactMethodDetailFragment(
        val token: CustomerToken,
        val lastToken: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_enrollNewContractFragment_to_contactMethodDetailFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check runs on the CustomerToken class, not on the instance, so every token
                // takes the same branch. Parcelable is tried before Serializable, so it wins if
                // the class implements both.
                if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java)) {
                    result.putParcelable("token", this.token as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
                    result.putSerializable("token", this.token as Serializable)
                } else {
                    throw UnsupportedOperationException(CustomerToken::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // lastToken is always written, so a caller that relied on the default still sends
                // false under this key.
                result.putBoolean("lastToken", this.lastToken)
                return result
            }
    }
    companion object {
        fun actionMmzZellePreferencesToMmzZelleMain(): NavDirections = ZellePreferencesNavigationDirections.actionMmzZellePreferencesToMmzZelleMain()
        fun actionToMmzPreferencesLanding(): NavDirections = ZellePreferencesNavigationDirections.actionToMmzPreferencesLanding()
        fun actionToMmzZellePreferences(navParameter: String = ""): NavDirections =
            ZellePreferencesNavigationDirections.actionToMmzZellePreferences(navParameter)
        fun actionEnrollNewContractFragmentToContactMethodDetailFragment(token: CustomerToken, lastToken: Boolean = false): NavDirections
            = ActionEnrollNewContractFragmentToContactMethodDetailFragment(token, lastToken)
    }
}
