/*
 * Lists the navigation actions reachable from the split details screen: one local action that
 * carries a transaction to the single transaction details screen, plus shortcuts that forward to
 * the shared ZelleNavigationDirections actions with their defaults. The private constructor leaves
 * the companion functions as the only entry points, and SplitTransactionDetailsFragment uses the
 * last one when a row in the dates list is tapped.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction
import java.io.Serializable

public class SplitTransactionDetailsFragmentDirections private constructor() {
  public data class ActionSplitTransactionDetailsFragmentToTransactionDetailsFragment(
    public val transaction: ZelleTransaction,
  ) : NavDirections {
    /**
     * actionId names the navigation graph action that the NavController follows, and arguments
     * supplies that action's bundle.
     */
    public override val actionId: Int =
        R.id.action_splitTransactionDetailsFragment_to_transactionDetailsFragment

    /**
     * Built anew on each read: the transaction is stored under "transaction" as Parcelable when
     * possible, otherwise as Serializable, and the getter throws if the class is neither.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          throw UnsupportedOperationException(ZelleTransaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * The defaults let callers leave out arguments: no recipient filter, an empty navParameter,
     * and all three QR flags false.
     */
    public fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null):
        NavDirections = ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)

    public fun actionMmzZelleMain(navParameter: String = ""): NavDirections =
        ZelleNavigationDirections.actionMmzZelleMain(navParameter)

    public fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)

    public fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)

    public fun actionToQrCodeFragment(
      navigateToMyCodes: Boolean = false,
      requestMoneyState: Boolean = false,
      returnToPreferences: Boolean = false,
    ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(
        navigateToMyCodes,
        requestMoneyState,
        returnToPreferences
        )

    public fun actionSplitTransactionDetailsFragmentToTransactionDetailsFragment(transaction:
        ZelleTransaction): NavDirections =
        ActionSplitTransactionDetailsFragmentToTransactionDetailsFragment(transaction)
  }
}
