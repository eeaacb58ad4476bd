/*
 * Supplies navigation directions from the destination account selection screen into the
 * external-account and settings graphs. Each function wraps one action ID in
 * ActionOnlyNavDirections, so nothing is passed along. The private constructor leaves the
 * companion functions as the only entry point.
 */
package com.brarario.feature.movemoney.fragments.transfer

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MoveMoneyResources

class DestinationAccountSelectFragmentDirections private constructor() {
  companion object {
    fun mmActionTransferDestinationAccountFragmentToAddExternalAccountNavigation(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_transferDestinationAccountFragment_to_addExternalAccountNavigation)

    fun mmActionDestinationAccountFragmentToExternalAccountVerifyNavigation(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_destinationAccountFragment_to_externalAccountVerifyNavigation)

    fun mmActionDestinationAccountFragmentToSettingsNavigation(): NavDirections =
        ActionOnlyNavDirections(MoveMoneyResources.id.mmAction_destinationAccountFragment_to_settingsNavigation)
  }
}
