/*
 * Describes the single navigation action from the eligible-accounts screen to the deposit screen,
 * which takes the chosen account and the RCD profile. The outer class's constructor is private, so
 * the companion factory is the only way to get an action. It returns an
 * ActionAccountsFragmentToDepositFragment whose actionId names the navigation action and whose
 * arguments pack both values into a Bundle.
 */
package com.brarario.feature.checkdeposit.presentation.eligibleAccounts.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import java.io.Serializable

public class RCDEligibleAccountsFragmentDirections private constructor() {
    public data class ActionAccountsFragmentToDepositFragment(
        val account: RCDEligibleAccount,
        val rcdProfile: RCDProfile
    ) : NavDirections {
        override val actionId: Int = R.id.action_accountsFragment_to_depositFragment

        /**
         * A new Bundle is built on every read. It stores account under "account" and rcdProfile
         * under "rcdProfile", each as Parcelable if its declared class implements it, otherwise as
         * Serializable. The destination must read these exact keys.
         */
        override val arguments: Bundle
            @SuppressWarnings("CyclomaticComplexMethod")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
                    result.putParcelable("account", this.account as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
                    result.putSerializable("account", this.account as Serializable)
                } else {
                    throw UnsupportedOperationException(RCDEligibleAccount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    result.putParcelable("rcdProfile", this.rcdProfile as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    result.putSerializable("rcdProfile", this.rcdProfile as Serializable)
                } else {
                    // If either value's type implements neither interface, reading arguments
                    // throws, so the failure surfaces when the arguments are read during
                    // navigation rather than when the factory runs.
                    throw UnsupportedOperationException(RCDProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    public companion object {
        public fun actionAccountsFragmentToDepositFragment(
            account: RCDEligibleAccount,
            rcdProfile: RCDProfile
        ): NavDirections = ActionAccountsFragmentToDepositFragment(account, rcdProfile)
    }
}
