/*
 * Builds the NavDirections that lead away from the all-transactions screen, each pairing an action
 * id with the arguments its destination expects. Two nested data classes pack a ZelleTransaction
 * under the "transaction" key whenever their arguments are read. The companion's factories do one
 * of three things: create those classes, wrap an argument-free action in ActionOnlyNavDirections,
 * or delegate to ZelleNavigationDirections for graph-wide actions. A NavController navigating with
 * one of these reads actionId and arguments from it.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.ZelleResources
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction
import java.io.Serializable

/**
 * Has no instances; the private constructor leaves the companion and the nested classes as the
 * only usable members.
 */
class AllTransactionsFragmentDirections private constructor() {
    data class ActionAllTransactionsFragmentToTransactionDetailsFragment(
            val transaction: ZelleTransaction
    ) : NavDirections {
        override val actionId = ZelleResources.id.action_allTransactionsFragment_to_transactionDetailsFragment

        /**
         * Built anew on every read, so each access returns a fresh Bundle. Parcelable is tried
         * before Serializable. If ZelleTransaction is neither, reading arguments throws
         * UnsupportedOperationException instead of handing over a Bundle without the required
         * transaction.
         */
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
                    result.putParcelable("transaction", this.transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
                    result.putSerializable("transaction", this.transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(ZelleTransaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Packs the transaction exactly like the details action and differs only in its action id, so
     * both destinations find the transaction under the same key.
     */
    data class MmzActionAllTransactionsFragmentToSplitDetailsFragment(
            val transaction: ZelleTransaction
    ) : NavDirections {
        override val actionId = ZelleResources.id.mmzAction_allTransactionsFragment_to_splitDetailsFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
                    result.putParcelable("transaction", this.transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
                    result.putSerializable("transaction", this.transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(ZelleTransaction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * Graph-wide actions are forwarded to ZelleNavigationDirections with their arguments
     * unchanged, including the defaults declared here.
     */
    companion object {
        fun actionMmzAllActivity(
                filterRecipient: ManagedRecipient? = null
        ): NavDirections = ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)

        fun actionMmzZelleMain(
                navParameter: String = ""
        ): NavDirections = ZelleNavigationDirections.actionMmzZelleMain(navParameter)

        /**
         * All three flags default to false and are passed on in the same order they are declared.
         */
        fun actionToQrCodeFragment(
                navigateToMyCodes: Boolean = false,
                requestMoneyState: Boolean = false,
                returnToPreferences: Boolean = false
        ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(navigateToMyCodes, requestMoneyState, returnToPreferences)

        /**
         * Preferences takes no arguments, so an ActionOnlyNavDirections carrying only the id is
         * enough.
         */
        fun actionAllTransactionsFragmentToPreferencesFragment(): NavDirections =
                ActionOnlyNavDirections(ZelleResources.id.action_allTransactionsFragment_to_preferencesFragment)

        fun actionAllTransactionsFragmentToTransactionDetailsFragment(
                transaction: ZelleTransaction
        ): NavDirections = ActionAllTransactionsFragmentToTransactionDetailsFragment(transaction)

        /**
         * Split details can be reached two ways: this one goes through the shared action, while
         * mmzActionAllTransactionsFragmentToSplitDetailsFragment uses the local action id. Both
         * carry the same transaction.
         */
        fun actionToMmzSplitTransactionDetails(
                transaction: ZelleTransaction
        ): NavDirections = ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)

        fun actionToMmzTransactionDetails(
                transaction: ZelleTransaction
        ): NavDirections = ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)

        fun mmzActionAllTransactionsFragmentToSplitDetailsFragment(
                transaction: ZelleTransaction
        ): NavDirections = MmzActionAllTransactionsFragmentToSplitDetailsFragment(transaction)
    }
}
