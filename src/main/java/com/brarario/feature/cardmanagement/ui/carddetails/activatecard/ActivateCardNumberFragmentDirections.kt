/*
 * Directions from the card-number step to the expiry step, carrying the validated card number as
 * the "cardNumber" argument. ActivateCardExpirationFragmentArgs reads it under that key.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.cardmanagement.R

class ActivateCardNumberFragmentDirections private constructor() {
  data class ActionCmActivateCardNumberFragmentToCmActivateCardExpirationFragment(
    public val cardNumber: String
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_cmActivateCardNumberFragment_to_cmActivateCardExpirationFragment

    /**
     * Built afresh on each read. The key has to stay "cardNumber" to match
     * ActivateCardExpirationFragmentArgs.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("cardNumber", this.cardNumber)
        return result
      }
  }

  public companion object {
    public
        fun actionCmActivateCardNumberFragmentToCmActivateCardExpirationFragment(cardNumber: String):
        NavDirections = ActionCmActivateCardNumberFragmentToCmActivateCardExpirationFragment(cardNumber)
  }
}
