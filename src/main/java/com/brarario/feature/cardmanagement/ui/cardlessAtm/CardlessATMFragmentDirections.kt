/*
 * Builds the navigation action from the cardless ATM card list to the QR screen. The selected
 * card's ID is put in the arguments Bundle under "cardID", the key that QRScannerFragmentArgs
 * reads back; when no ID is given, it is an empty string.
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.R

class CardlessATMFragmentDirections private constructor() {
  public data class ActionCmCardlessAtmCardlistToCmQrfragment(
    public val cardID: String = ""
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cm_cardless_atm_cardlist_to_cm_qrfragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardID", this.cardID)
        return result
      }
  }

  public companion object {
    public fun actionCmCardlessAtmCardlistToCmQrfragment(cardID: String = ""): NavDirections =
        ActionCmCardlessAtmCardlistToCmQrfragment(cardID)
  }
}
