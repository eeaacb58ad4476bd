/*
 * Sets the visibility of the Zelle send action from each accounts update.
 */
package com.brarario.feature.movemoney.fragments.dashboard

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import viewutils.toVisibility
import zelle.ZelleAccountsData

internal class ZelleVisibilityCollector(private val fragment: DashboardFragment) :
  FlowCollector<ZelleAccountsData> {
  override suspend fun emit(value: ZelleAccountsData) {

    // showZelle decides only when the status is SUCCESS; any other status, such as a failed
    // lookup, keeps the action visible.
    fragment.binding.actionSendMoneyWithZelle.visibility =
      if (value.status.name == "SUCCESS") {
        value.showZelle.toVisibility()
      } else {
        View.VISIBLE
      }
  }
}
