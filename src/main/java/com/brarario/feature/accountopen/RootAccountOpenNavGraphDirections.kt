/*
 * Supplies the argument-free navigation action that closes the account-open flow, reached only
 * through the companion object.
 */
package com.brarario.feature.accountopen

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

internal class RootAccountOpenNavGraphDirections private constructor() {
    public companion object {
        public fun closeAccountOpen(): NavDirections =
            ActionOnlyNavDirections(com.brarario.feature.accountopen.R.id.close_account_open)
    }
}
