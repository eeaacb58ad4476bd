/*
 * Builds the navigation actions that leave the manage-alerts screen. Each nested data class pairs
 * a resource action id with a Bundle holding its optional argument. The companion factories are
 * how callers create them, since the outer class's constructor is private. Arguments are stored as
 * Parcelable when the model class implements it, otherwise as Serializable.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.alerts.network.model.Account
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.profile.R
import java.io.Serializable

class ManageAlertsFragmentDirections private constructor() {
    data class ActionManageAlertsFragmentToAccountAlertSubscriptionDetails(
        val account: Account? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_manageAlertsFragment_to_accountAlertSubscriptionDetails
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The branch depends only on the Account class, so a null account is still written
                // under "account". If Account implements neither interface, the bundle stays
                // empty.
                if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
                    result.putParcelable("account", this.account as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    result.putSerializable("account", this.account as Serializable?)
                }
                return result
            }
    }

    data class ActionManageAlertsFragmentToSubscribedAlertTypeFragment(
        val subscription: AlertSubscription? = null
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.action_manageAlertsFragment_to_subscribedAlertTypeFragment
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // This is the same "subscription" key that ManageAlertsFragmentArgs writes and
                // reads.
                if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
                    result.putParcelable("subscription", this.subscription as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
                    result.putSerializable("subscription", this.subscription as Serializable?)
                }
                return result
            }
    }

    companion object {
        /**
         * Defaults to a null account, which gives a bundle with a null entry when Account is
         * Parcelable or Serializable.
         */
        fun actionManageAlertsFragmentToAccountAlertSubscriptionDetails(account: Account? = null):
                NavDirections =
                ActionManageAlertsFragmentToAccountAlertSubscriptionDetails(account)

        fun actionManageAlertsFragmentToSubscribedAlertTypeFragment(subscription: AlertSubscription?
                                                                    = null): NavDirections =
                ActionManageAlertsFragmentToSubscribedAlertTypeFragment(subscription)

        /**
         * This action carries no arguments, so its bundle is empty and only the action id drives
         * navigation.
         */
        fun actionSubscriptionByTypeToSubscribedAlertDetailsFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_subscriptionByType_to_subscribedAlertDetailsFragment)
    }
}
