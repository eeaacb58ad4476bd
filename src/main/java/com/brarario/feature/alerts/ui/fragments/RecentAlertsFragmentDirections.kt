/*
 * Builds navigation directions for leaving the recent-alerts screen. One action carries no
 * arguments, and the other carries an optional subscription and subscription type. Callers use the
 * companion factories, which return NavDirections: actionId picks the destination, and the
 * arguments Bundle is built fresh on each read.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.profile.ProfileResources
import java.io.Serializable

class RecentAlertsFragmentDirections private constructor() {
    data class ActionRecentAlertsFragmentToManageAlertsFragment(
        val subscription: AlertSubscription? = null,
        val subscriptionType: String? = null
    ) : NavDirections {
        override val actionId: Int = ProfileResources.id.action_recentAlertsFragment_to_manageAlertsFragment
        
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The subscription is stored as Parcelable when its class implements Parcelable,
                // and as Serializable otherwise. If it implements neither, no "subscription" key
                // is written. A null subscription still writes the key with a null value.
                if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
                    result.putParcelable("subscription", this.subscription as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
                    result.putSerializable("subscription", this.subscription as Serializable?)
                }
                // The type is stored under the key "subscription_type", which differs from the
                // property name, so the receiving side must read that exact key.
                result.putString("subscription_type", this.subscriptionType)
                return result
            }
    }
    
    companion object {
        fun actionRecentAlertsFragmentToAllAlertsFragment(): NavDirections = ActionOnlyNavDirections(ProfileResources.id.action_recentAlertsFragment_to_allAlertsFragment)
        
        fun actionRecentAlertsFragmentToManageAlertsFragment(subscription: AlertSubscription? = null, subscriptionType: String? = null): NavDirections = ActionRecentAlertsFragmentToManageAlertsFragment(subscription, subscriptionType)
    }
}
