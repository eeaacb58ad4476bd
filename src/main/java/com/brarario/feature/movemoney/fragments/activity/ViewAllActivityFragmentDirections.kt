/*
 * Offers the navigation actions from the view-all activity screen: one to transaction details by
 * action ID, and one that closes the view-activity flow.
 */
package com.brarario.feature.movemoney.fragments.activity

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.MmViewActivityNavigationDirections
import com.brarario.feature.movemoney.R

class ViewAllActivityFragmentDirections private constructor() {
  companion object {
    fun mmActionViewAllActivityFragmentToTransactionDetailsNavigatioon():
        NavDirections {
      return ActionOnlyNavDirections(R.id.mmAction_viewAllActivityFragment_to_transactionDetailsNavigatioon)
    }

    fun closeViewActivityNavigation(): NavDirections {
      // Delegates to the graph-level directions, so this screen uses the same close action they
      // define.
      return MmViewActivityNavigationDirections.closeViewActivityNavigation()
    }
  }
}
