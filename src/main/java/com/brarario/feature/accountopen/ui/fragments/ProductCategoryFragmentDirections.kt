/*
 * Describes the navigation step from the category screen to the product list, carrying the chosen
 * Product as the "product" argument. The outer class cannot be instantiated. Callers use the
 * companion factory, which wraps the product in the data class whose actionId and arguments the
 * NavController reads.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brarario.feature.accountopen.R
import com.brarario.feature.accountopen.models.account.Product
import java.io.Serializable

class ProductCategoryFragmentDirections private constructor() {
  data class ActionProductCategoryFragmentToProductListFragment(
    val product: Product,
  ) : NavDirections {
    override val actionId: Int = R.id.action_productCategoryFragment_to_productListFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on Product's class at runtime, and Parcelable wins if Product implements
        // both.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
          result.putParcelable("product", this.product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
          result.putSerializable("product", this.product as Serializable)
        } else {
          // Thrown when arguments is read during navigation, not when the action is created.
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionProductCategoryFragmentToProductListFragment(product: Product): NavDirections =
        ActionProductCategoryFragmentToProductListFragment(product)
  }
}
