/*
 * Argument-free directions from the expiry step to the change-PIN flow and to PIN setup. The
 * fragment navigates with these same action ids directly.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.R

class ActivateCardExpirationFragmentDirections private constructor() {
  public companion object {
    public fun actionCmActivateCardExpirationFragmentToCmChangePinFlow(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cmActivateCardExpirationFragment_to_cm_change_pin_flow)

    public fun actionCmActivateCardExpirationFragmentToCmSetUpPinFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cmActivateCardExpirationFragment_to_cmSetUpPinFragment)
  }
}
