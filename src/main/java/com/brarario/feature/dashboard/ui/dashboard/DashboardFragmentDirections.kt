/*
 * Builds the navigation requests the dashboard screen issues. Each request pairs an action id from
 * the feature's resources with an argument Bundle whose entries use fixed string keys. Callers go
 * through the companion functions, which return the general NavDirections type. Three of these
 * functions wrap a nested data class whose arguments getter builds the Bundle, and the
 * account-open one carries only its id. A receiving screen reads values back by these key strings,
 * so renaming a key or property changes what it gets.
 */
package com.brarario.feature.dashboard.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.core.marketing.cre.model.offers.CREOfferAction
import com.brarario.core.marketing.cre.model.offers.CREOfferAttributes
import com.brarario.feature.dashboard.R
import java.io.Serializable

/**
 * The private constructor leaves the class as a namespace for its nested types and companion
 * functions.
 */
class DashboardFragmentDirections private constructor() {
    /**
     * With the default empty string, the "accountId" key is still written, so the receiver always
     * finds it, possibly empty.
     */
    data class ActionDashboardFragmentToAccountDetailFragment(
        val accountId: String = ""
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_dashboardFragment_to_accountDetailFragment

        /**
         * A new Bundle is built on each read, so editing a returned Bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", this.accountId)
                return result
            }
    }

    /**
     * Unlike the account detail action, accountId has no default here, so every caller must supply
     * it.
     */
    data class ActionDashboardFragmentToIdentityAlertFragment(
        val accountId: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_dashboardFragment_to_identityAlertFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("accountId", this.accountId)
                return result
            }
    }

    data class ActionDashboardFragmentToOfferDetailsFragment(
        val creOfferAttributes: CREOfferAttributes? = null,
        val creOfferAction: CREOfferAction? = null
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_dashboardFragment_to_offerDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The checks test the declared classes, not the values, so the branch taken is
                // fixed by the type. A null value is still stored under its key, and a type that
                // is neither Parcelable nor Serializable gets no entry.
                if (Parcelable::class.java.isAssignableFrom(CREOfferAttributes::class.java)) {
                    result.putParcelable("creOfferAttributes", this.creOfferAttributes)
                } else if (Serializable::class.java.isAssignableFrom(CREOfferAttributes::class.java)) {
                    result.putSerializable("creOfferAttributes", this.creOfferAttributes as
                            Serializable?)
                }
                if (Parcelable::class.java.isAssignableFrom(CREOfferAction::class.java)) {
                    result.putParcelable("creOfferAction", this.creOfferAction)
                } else if (Serializable::class.java.isAssignableFrom(CREOfferAction::class.java)) {
                    result.putSerializable("creOfferAction", this.creOfferAction as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionDashboardFragmentToAccountDetailFragment(accountId: String = ""):
                NavDirections = ActionDashboardFragmentToAccountDetailFragment(accountId)

        /**
         * Carries only the action id, with an empty argument Bundle.
         */
        fun actionLaunchAccountOpen(): NavDirections =
            ActionOnlyNavDirections(R.id.action_launch_account_open)

        fun actionDashboardFragmentToIdentityAlertFragment(accountId: String): NavDirections =
            ActionDashboardFragmentToIdentityAlertFragment(accountId)

        fun actionDashboardFragmentToOfferDetailsFragment(
            creOfferAttributes: CREOfferAttributes? = null,
            creOfferAction: CREOfferAction? = null
        ):
                NavDirections = ActionDashboardFragmentToOfferDetailsFragment(creOfferAttributes,
                creOfferAction)
    }
}
