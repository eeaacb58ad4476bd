/*
 * Builds the navigation direction, which takes no arguments, from the brokerage account modify
 * screen to the external account review screen.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

public class ExternalAccountBrokerageModifyFragmentDirections private constructor() {
  public companion object {
    /**
     * Each call returns a new ActionOnlyNavDirections that wraps the same action id with empty
     * arguments.
     */
    public fun mmActionExternalAccountBrokerageModifyFragmentToExternalAccountReviewFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.mmAction_externalAccountBrokerageModifyFragment_to_externalAccountReviewFragment)
  }
}
