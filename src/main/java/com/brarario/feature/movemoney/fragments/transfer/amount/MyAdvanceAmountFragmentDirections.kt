/*
 * Holds the navigation directions for the advance amount screen. Its single action takes no
 * arguments and leads to transaction review.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

internal class MyAdvanceAmountFragmentDirections private constructor() {
  companion object {
    fun mmActionMyAdvanceAmountToTransactionReview(): NavDirections = ActionOnlyNavDirections(R.id.mmAction_myAdvanceAmount_to_transactionReview)
  }
}
