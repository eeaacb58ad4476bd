/*
 * Describes the two navigation actions that leave the landing screen, each pairing an action id
 * with a Bundle of arguments. Callers use the companion factories, which return the data classes
 * typed as NavDirections, and the navigation component then reads actionId and arguments. Each
 * arguments getter checks at run time whether an argument's class is Parcelable, then
 * Serializable, stores it under a fixed key, and throws when it is neither.
 */
package com.brarario.feature.checkdeposit.presentation.landing.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.checkdeposit.R
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import java.io.Serializable

/**
 * The private constructor means this class only groups the nested actions and factories and is
 * never instantiated.
 */
class RCDLandingFragmentDirections private constructor() {
    data class ActionDashboardFragmentToAccountFragment(
        val rcdProfile: RCDProfile,
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFragment_to_accountFragment
        /**
         * The getter builds a new Bundle on every read, so changing a returned Bundle has no
         * effect on later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is stored
                // with putParcelable.
                if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    // The receiving side has to read the value back under this same key string.
                    result.putParcelable("rcdProfile", this.rcdProfile as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    result.putSerializable("rcdProfile", this.rcdProfile as Serializable)
                } else {
                    throw UnsupportedOperationException(RCDProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    data class ActionDashboardFragmentToDepositFragment(
        val account: RCDEligibleAccount,
        val rcdProfile: RCDProfile,
    ) : NavDirections {
        override val actionId: Int = R.id.action_dashboardFragment_to_depositFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The account is stored under "account" and the profile under "rcdProfile", so the
                // two never overwrite each other.
                if (Parcelable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
                    result.putParcelable("account", this.account as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
                    result.putSerializable("account", this.account as Serializable)
                } else {
                    throw UnsupportedOperationException(RCDEligibleAccount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // If either type fits neither branch, the getter throws and no Bundle is returned,
                // even when the account was already stored.
                if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    result.putParcelable("rcdProfile", this.rcdProfile as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    result.putSerializable("rcdProfile", this.rcdProfile as Serializable)
                } else {
                    throw UnsupportedOperationException(RCDProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so callers never depend on the concrete
         * data class.
         */
        fun actionDashboardFragmentToAccountFragment(rcdProfile: RCDProfile): NavDirections =
            ActionDashboardFragmentToAccountFragment(rcdProfile)

        fun actionDashboardFragmentToDepositFragment(
            account: RCDEligibleAccount,
            rcdProfile: RCDProfile,
        ): NavDirections = ActionDashboardFragmentToDepositFragment(account, rcdProfile)
    }
}
