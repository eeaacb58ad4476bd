/*
 * Builds navigation actions out of the product list screen, each carrying one AccountType: the
 * companion functions wrap it in a data class whose actionId names the navigation action and whose
 * arguments getter packs it into a Bundle.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.models.account.AccountType
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way to get these actions.
 */
class ProductListFragmentDirections private constructor() {
  public companion object {
    public fun actionProductListFragmentToAoProductDetailsFragment(account: AccountType): NavDirections =
        ActionProductListFragmentToAoProductDetailsFragment(account)

    public fun actionProductListFragmentToAccountOpenWebViewActivity(
      accountType: AccountType,
    ): NavDirections = ActionProductListFragmentToAccountOpenWebViewActivity(accountType)
  }

  public data class ActionProductListFragmentToAoProductDetailsFragment(
    public val account: AccountType,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_productListFragment_to_aoProductDetailsFragment

    /**
     * A fresh Bundle is built on each read, and the key "account" must match the argument name the
     * destination reads back.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the AccountType class, not on the value, and Parcelable wins when both
        // interfaces apply; an enum passes the Serializable test, since Java enums are
        // Serializable.
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
          result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          result.putSerializable("account", this.account as Serializable)
        } else {
          throw UnsupportedOperationException(AccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionProductListFragmentToAccountOpenWebViewActivity(
    public val accountType: AccountType,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_productListFragment_to_accountOpenWebViewActivity

    /**
     * Packing works as in the other action, but the value goes under the key "accountType".
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
          result.putParcelable("accountType", this.accountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          result.putSerializable("accountType", this.accountType as Serializable)
        } else {
          throw UnsupportedOperationException(AccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
