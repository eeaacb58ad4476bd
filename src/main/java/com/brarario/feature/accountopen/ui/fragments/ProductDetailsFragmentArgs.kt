/*
 * Carries one required argument, an AccountType stored under the key "account", into and out of a
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write the value, and fromBundle
 * and fromSavedStateHandle read it back under the same key. Each method picks its storage path at
 * run time from whether AccountType implements Parcelable or Serializable. It throws
 * UnsupportedOperationException when the type implements neither.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.accountopen.models.account.AccountType
import java.io.Serializable

data class ProductDetailsFragmentArgs(
  val account: AccountType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a type that implements both is stored as a Parcelable. An
    // enum class is Serializable through java.lang.Enum and takes the second branch.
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

  /**
   * Mirrors toBundle branch for branch, so fromSavedStateHandle finds the value under the same
   * "account" key.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
      result.set("account", this.account as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
      result.set("account", this.account as Serializable)
    } else {
      throw UnsupportedOperationException(AccountType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
      // Sets the class loader before reading, so a Parcelable account can be rebuilt with this
      // class's loader.
      bundle.classLoader = ProductDetailsFragmentArgs::class.java.classLoader
      val __account : AccountType?
      if (bundle.containsKey("account")) {
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          __account = bundle.get("account") as AccountType?
        } else {
          throw UnsupportedOperationException(AccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected here, separately from a missing key,
        // because account is non-nullable in the constructor.
        if (__account == null) {
          throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      }
      return ProductDetailsFragmentArgs(__account)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductDetailsFragmentArgs {
      val __account : AccountType?
      if (savedStateHandle.contains("account")) {
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java) ||
            Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
          __account = savedStateHandle.get<AccountType?>("account")
        } else {
          throw UnsupportedOperationException(AccountType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Uses the same null rule as fromBundle: a present null and a missing key both end in
        // IllegalArgumentException, with different messages.
        if (__account == null) {
          throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
      }
      return ProductDetailsFragmentArgs(__account)
    }
  }
}
