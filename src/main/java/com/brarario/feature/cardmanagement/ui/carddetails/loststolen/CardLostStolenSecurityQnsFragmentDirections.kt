/*
 * Wraps the action id from the security questions screen to the delivery method screen in a
 * NavDirections object with no arguments.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.loststolen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brarario.feature.cardmanagement.R

class CardLostStolenSecurityQnsFragmentDirections private constructor() {
  companion object {
    public fun cmActionSecurityQnsFragmentToDeliveryMethodFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.cmAction_securityQnsFragment_to_deliveryMethodFragment)
  }
}
