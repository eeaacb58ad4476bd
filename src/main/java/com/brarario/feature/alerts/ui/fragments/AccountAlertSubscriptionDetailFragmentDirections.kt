/*
 * Builds the subscription-detail navigation action from its id alone; ActionOnlyNavDirections
 * supplies an empty argument bundle, while the fragment itself navigates with a "subscribed_alert"
 * bundle.
 */
package com.brarario.feature.alerts.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

class AccountAlertSubscriptionDetailFragmentDirections private constructor() {
  companion object {
    fun actionAccountAlertSubscriptionDetailsToSubscribedAlertDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountAlertSubscriptionDetails_to_subscribedAlertDetailsFragment)
  }
}
