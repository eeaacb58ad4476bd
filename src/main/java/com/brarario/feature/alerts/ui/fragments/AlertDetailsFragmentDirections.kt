/*
 * Describes the navigation action from alert details to manage alerts, which carries an optional
 * subscription and subscription type. Callers get the action from the companion factory and pass
 * it to a nav controller, which reads the action id and the argument bundle.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.profile.R
import java.io.Serializable

/**
 * The private constructor leaves the companion as the only way to obtain an action.
 */
class AlertDetailsFragmentDirections private constructor() {
  data class ActionAlertDetailsFragmentToManageAlertsFragment(
    public val subscription: AlertSubscription? = null,
    public val subscriptionType: String? = null,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_alertDetailsFragment_to_manageAlertsFragment

    /**
     * A new bundle is built on each read, so it always reflects the current property values.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
          result.putParcelable("subscription", subscription)
        } else if (Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
          result.putSerializable("subscription", subscription as Serializable?)
        }
        // A null type is still stored as a null string under "subscription_type".
        result.putString("subscription_type", subscriptionType)
        return result
      }
  }

  companion object {
    public fun actionAlertDetailsFragmentToManageAlertsFragment(
      subscription: AlertSubscription? = null,
      subscriptionType: String? = null,
    ): NavDirections =
        ActionAlertDetailsFragmentToManageAlertsFragment(subscription, subscriptionType)
  }
}
