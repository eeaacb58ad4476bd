/*
 * Builds the navigation action from the blank fragment to the landing screen, carrying an optional
 * account id.
 */
package com.brarario.feature.checkdeposit.presentation.landing

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brarario.feature.checkdeposit.R

class BlankFragmentDirections private constructor() {
  data class ActionBlankToCdLanding(
    public val accountId: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_blank_to_cdLanding
    public override val arguments: Bundle
      @SuppressWarnings("CheckReturnValue")
      get() {
        val result = Bundle()
        // A null accountId is still stored under its key, so the bundle always holds "accountId".
        result.putString("accountId", this.accountId)
        return result
      }
  }

  public companion object {
    public fun actionBlankToCdLanding(accountId: String? = null): NavDirections =
        ActionBlankToCdLanding(accountId)
  }
}
