/*
 * Provides the navigation action from the delivery method screen to the next screen as a
 * NavDirections object that carries only the action id and no arguments.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brarario.feature.cardmanagement.R

class CardLostStolenDeliveryMethodFragmentDirections private constructor() {
  companion object {
    public fun cmActionDeliveryMethodFragmentToReviewFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.cmAction_deliveryMethodFragment_to_reviewFragment)
  }
}
