/*
 * Gathers the navigation actions reachable from the main Zelle screen, each returned as
 * NavDirections for a NavController to follow. Parameterless actions are wrapped in
 * ActionOnlyNavDirections, which carry just an action id and no arguments. Graph-wide actions are
 * delegated to ZelleNavigationDirections. Actions that carry a transaction or a recipient filter
 * use local data classes whose arguments getter builds a fresh Bundle on each read. Callers only
 * pick a factory and pass its result to navigation.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.ZelleNavigationDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction
import java.io.Serializable

class ZelleFragmentDirections private constructor() {
  companion object {
    /**
     * This id differs from the one used by
     * actionZelleFragmentToSelectRecipientsNoPermissionFragment, so the two factories fire
     * separate actions defined in the navigation resources.
     */
    fun actionMmzZelleFragmentSelectRecipientsNoPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmzZelleFragment_selectRecipientsNoPermissionFragment)

    fun actionMmzZelleFragmentToZelleNewEnrollment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmzZelleFragment_to_Zelle_new_enrollment)

    fun actionMmzZelleFragmentSelectRecipientsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmzZelleFragment_selectRecipientsFragment)

    fun actionMmzZelleFragmentToZelleQrCodeTipsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmzZelleFragment_to_ZelleQrCodeTipsFragment)

    /**
     * Delegated to the graph-level directions, so the destination and argument key are set there;
     * an omitted value is sent as the empty string.
     */
    fun actionMmzZelleMain(navParameter: String = ""): NavDirections =
        ZelleNavigationDirections.actionMmzZelleMain(navParameter)

    fun actionMmzZelleFragmentToZelleEnterAmount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mmz_zelleFragment_to_zelle_enter_amount)

    /**
     * All three flags default to false and are forwarded in this order, so callers can name only
     * the ones they set.
     */
    fun actionToQrCodeFragment(
      navigateToMyCodes: Boolean = false,
      requestMoneyState: Boolean = false,
      returnToPreferences: Boolean = false,
    ): NavDirections = ZelleNavigationDirections.actionToQrCodeFragment(navigateToMyCodes, requestMoneyState,
        returnToPreferences)

    fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzTransactionDetails(transaction)

    fun actionZelleFragmentToSelectRecipientsNoPermissionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_zelleFragment_to_selectRecipientsNoPermissionFragment)

    fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ZelleNavigationDirections.actionToMmzSplitTransactionDetails(transaction)

    /**
     * Unlike actionToMmzTransactionDetails, which goes through the graph-level action, this builds
     * a fragment-local action with its own id.
     */
    fun actionZelleFragmentToTransactionDetailsFragment(transaction: ZelleTransaction): NavDirections =
        ActionZelleFragmentToTransactionDetailsFragment(transaction)

    /**
     * A null filterRecipient is allowed and is the default.
     */
    fun actionZelleFragmentToAllTransactionsFragment(filterRecipient: ManagedRecipient? = null):
        NavDirections = ActionZelleFragmentToAllTransactionsFragment(filterRecipient)

    fun mmzActionZelleFragmentToSplitTransactionDetailsFragment(transaction: ZelleTransaction): NavDirections
        = MmzActionZelleFragmentToSplitTransactionDetailsFragment(transaction)

    fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null): NavDirections =
        ZelleNavigationDirections.actionMmzAllActivity(filterRecipient)

    fun actionZelleFragmentToPreferencesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_zelleFragment_to_preferencesFragment)
  }

  /**
   * Being a data class, two instances with equal transactions compare equal and share the same
   * action id.
   */
  data class ActionZelleFragmentToTransactionDetailsFragment(
    val transaction: ZelleTransaction,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_zelleFragment_to_transactionDetailsFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tested first; a ZelleTransaction implementing neither interface makes this
        // getter throw each time arguments is read.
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

  data class MmzActionZelleFragmentToSplitTransactionDetailsFragment(
    val transaction: ZelleTransaction,
  ) : NavDirections {
    /**
     * Same transaction packing as ActionZelleFragmentToTransactionDetailsFragment, under a
     * different action id.
     */
    override val actionId: Int =
        R.id.mmzAction_zelleFragment_to_SplitTransactionDetailsFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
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

  data class ActionZelleFragmentToAllTransactionsFragment(
    val filterRecipient: ManagedRecipient? = null,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_zelleFragment_to_allTransactionsFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
          // The nullable cast lets a null filterRecipient be stored as a null entry under the key.
          result.putParcelable("filterRecipient", this.filterRecipient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
          result.putSerializable("filterRecipient", this.filterRecipient as Serializable?)
        }
        // When neither check matches, no entry is written and the empty bundle is returned, rather
        // than an exception being raised as in the other actions.
        return result
      }
  }
}
