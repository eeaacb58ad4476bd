/*
 * Builds the NavDirections for the action to the subscribed alert details screen; the action
 * carries no arguments, so any data must be passed separately.
 */
package com.brarario.feature.alerts.ui.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.profile.R

public class SubscriptionsByTypeFragmentDirections private constructor() {
  public companion object {
    public fun actionSubscriptionByTypeToSubscribedAlertDetailsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_subscriptionByType_to_subscribedAlertDetailsFragment)
  }
}
