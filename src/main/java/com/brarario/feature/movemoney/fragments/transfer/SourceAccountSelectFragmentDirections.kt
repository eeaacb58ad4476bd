/*
 * Offers the navigation actions that leave the source-account selection screen. One goes to the
 * destination-account screen and carries the chosen source account and transaction type. Two carry
 * no arguments and lead to the flows that verify and add an external account. The outer class
 * cannot be created, so callers use the companion functions and pass the NavDirections they return
 * to NavController.navigate.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.movemoney.R

class SourceAccountSelectFragmentDirections private constructor() {
    public data class MmActionSourceAccountFragmentToDestinationAccountFragment(
        public val sourceAccountId: String? = null,
        public val transactionType: String? = null,
    ) : NavDirections {
        public override val actionId: Int =
            R.id.mmAction_sourceAccountFragment_to_destinationAccountFragment

        /**
         * Builds a new Bundle on each read. The keys must match the argument names the destination
         * screen reads, and null values are still put under their keys.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("sourceAccountId", this.sourceAccountId)
                result.putString("transactionType", this.transactionType)
                return result
            }
    }

    public companion object {
        public fun mmActionSourceAccountFragmentToDestinationAccountFragment(
            sourceAccountId: String? = null,
            transactionType: String? = null,
        ): NavDirections =
                MmActionSourceAccountFragmentToDestinationAccountFragment(sourceAccountId,
                transactionType)

        public fun mmActionSourceAccountFragmentToVerifyExternalAccountNavigation(): NavDirections =
                ActionOnlyNavDirections(R.id.mmAction_sourceAccountFragment_to_verifyExternalAccountNavigation)

        public fun mmActionTransferSourceAccountFragmentToAddExternalAccountNavigation():
                NavDirections =
                ActionOnlyNavDirections(R.id.mmAction_transferSourceAccountFragment_to_addExternalAccountNavigation)
    }
}
