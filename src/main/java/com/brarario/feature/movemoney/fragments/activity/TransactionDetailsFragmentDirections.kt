/*
 * Supplies the navigation action from transaction details to transfer settings as a NavDirections
 * object that carries an action ID and no arguments.
 */
package com.brarario.feature.movemoney.fragments.activity

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

class TransactionDetailsFragmentDirections private constructor() {
  companion object {
    fun mmActionTransactionDetailsFragmentToTransferSettingsNavigation():
        NavDirections {
      return ActionOnlyNavDirections(R.id.mmAction_transactionDetailsFragment_to_transferSettingsNavigation)
    }
  }
}
