/*
 * Supplies the argument-free action from the QR scanner back to the active card list, as used by
 * QRScannerFragment.back().
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.R

public class QRScannerFragmentDirections private constructor() {
  public companion object {
    public fun actionCmQrScannerToCmActiveCardlist(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cm_qrScanner_to_cm_active_cardlist)
  }
}
