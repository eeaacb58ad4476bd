/*
 * Builds the NavDirections for the three actions that leave the product landing screen. The
 * companion factories return either an ActionOnlyNavDirections with an empty bundle or a data
 * class that pairs an action id with one argument. Each time `arguments` is read, a new Bundle is
 * built. The value goes in as Parcelable if its declared type implements Parcelable, otherwise as
 * Serializable, and otherwise the getter throws. The private constructor leaves the companion as
 * the only entry point.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.models.account.AccountType
import com.brarario.feature.accountopen.models.account.Product

import java.io.Serializable

class ProductLandingFragmentDirections private constructor() {
  data class ActionProductLandingFragmentToProductListFragment(
    val product: Product
  ) : NavDirections {
    /**
     * Navigation looks up the destination and its argument names through this action id.
     */
    override val actionId: Int = R.id.action_productLandingFragment_to_productListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check tests the declared class Product, not the runtime object, so every call takes
        // the same branch. Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          // The error is raised from the getter, so it appears only when navigation reads the
          // arguments, not when the directions object is constructed.
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  data class ActionProductLandingFragmentToAoProductDetailsFragment(
    val account: AccountType
  ) : NavDirections {
    override val actionId: Int = R.id.action_productLandingFragment_to_aoProductDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Follows the same selection order as Product above, stored under the key "account".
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

  companion object {
    /**
     * The category action carries no arguments.
     */
    fun actionProductLandingFragmentToProductCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_productLandingFragment_to_productCategoryFragment)

    fun actionProductLandingFragmentToProductListFragment(product: Product): NavDirections =
        ActionProductLandingFragmentToProductListFragment(product)

    fun actionProductLandingFragmentToAoProductDetailsFragment(account: AccountType): NavDirections =
        ActionProductLandingFragmentToAoProductDetailsFragment(account)
  }
}
