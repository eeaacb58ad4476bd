/*
 * Builds navigation directions for actions of the graph, each a data class pairing a fixed action
 * id with a Bundle of its arguments. The companion factories mirror the constructors and their
 * defaults, so callers pass only what differs. Arguments are rebuilt into a fresh Bundle on every
 * read of arguments, under keys matching the property names, which the destination must read back
 * by the same keys. Object arguments are stored as Parcelable or Serializable, chosen by a class
 * check made at that read.
 */
package com.brarario.feature.zelle

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.zelle.model.ManagedRecipient
import com.brarario.feature.zelle.model.ZelleTransaction
import java.io.Serializable

public class ZelleNavigationDirections private constructor() {
  public companion object {
    public fun actionMmzAllActivity(filterRecipient: ManagedRecipient? = null): NavDirections =
        ActionMmzAllActivity(filterRecipient)

    /**
     * An empty string is the default and is written as is, so the navParameter key is always
     * present.
     */
    public fun actionMmzZelleMain(navParameter: String = ""): NavDirections = ActionMmzZelleMain(navParameter)

    public fun actionToMmzSplitTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ActionToMmzSplitTransactionDetails(transaction)

    public fun actionToMmzTransactionDetails(transaction: ZelleTransaction): NavDirections =
        ActionToMmzTransactionDetails(transaction)

    public fun actionToQrCodeFragment(
      navigateToMyCodes: Boolean = false,
      requestMoneyState: Boolean = false,
      returnToPreferences: Boolean = false
    ): NavDirections = ActionToQrCodeFragment(navigateToMyCodes, requestMoneyState, returnToPreferences)
  }

  public data class ActionMmzAllActivity(
    public val filterRecipient: ManagedRecipient? = null
  ) : NavDirections {
    /**
     * The action id is fixed per class, so equality of two instances rests only on their
     * constructor fields.
     */
    public override val actionId: Int = R.id.action_mmzAllActivity

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as a
        // Parcelable; a null recipient is still put under the key.
        if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
          @Suppress("UNCHECKED_CAST")
          result.putParcelable("filterRecipient", this.filterRecipient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
          result.putSerializable("filterRecipient", this.filterRecipient as Serializable?)
        }
        return result
      }
  }

  public data class ActionMmzZelleMain(
    public val navParameter: String = ""
  ) : NavDirections {
    public override val actionId: Int = R.id.action_mmzZelleMain

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("navParameter", this.navParameter)
        return result
      }
  }

  public data class ActionToMmzSplitTransactionDetails(
    public val transaction: ZelleTransaction
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_mmzSplitTransactionDetails

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Unlike the nullable recipient, a transaction is required, so it is cast to a non-null
        // type while the same class check decides between Parcelable and Serializable.
        if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
          result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
          result.putSerializable("transaction", this.transaction as Serializable)
        } else {
          // Thrown only when arguments is read, not when the direction object is built.
          throw UnsupportedOperationException(ZelleTransaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionToMmzTransactionDetails(
    public val transaction: ZelleTransaction
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_mmzTransactionDetails

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Same storage rule as the split-details action, under the same key, differing only in the
        // action id.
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

  /**
   * All three flags default to false and are always written, so the destination sees explicit
   * false values rather than missing keys.
   */
  public data class ActionToQrCodeFragment(
    public val navigateToMyCodes: Boolean = false,
    public val requestMoneyState: Boolean = false,
    public val returnToPreferences: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_to_qrCodeFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putBoolean("navigateToMyCodes", this.navigateToMyCodes)
        result.putBoolean("requestMoneyState", this.requestMoneyState)
        result.putBoolean("returnToPreferences", this.returnToPreferences)
        return result
      }
  }
}
