/*
 * Converts the optional Account argument between a typed object and either a navigation Bundle or
 * a SavedStateHandle, always under the "account" key. Each method checks at runtime whether
 * Account is Parcelable or Serializable, trying Parcelable first, and stores or reads the value
 * that way.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.alerts.network.model.Account
import java.io.Serializable

data class AccountAlertSubscriptionDetailFragmentArgs(
  val account: Account? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // If Account is neither type, no entry is written and the bundle comes back empty; a null
    // account still writes the key with a null value.
    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
      result.putParcelable("account", this.account as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
      result.putSerializable("account", this.account as Serializable?)
    }
    return result
  }

  @Suppress("UNCHECKED_CAST")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
      result.set("account", this.account as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
      result.set("account", this.account as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AccountAlertSubscriptionDetailFragmentArgs {
      // Lets Parcelable values be rebuilt with classes this class's loader can find.
      bundle.setClassLoader(AccountAlertSubscriptionDetailFragmentArgs::class.java.classLoader)
      val __account : Account?
      if (bundle.containsKey("account")) {
        if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
            Serializable::class.java.isAssignableFrom(Account::class.java)) {
          __account = bundle.get("account") as Account?
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __account = null
      }
      return AccountAlertSubscriptionDetailFragmentArgs(__account)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AccountAlertSubscriptionDetailFragmentArgs {
      val __account : Account?
      if (savedStateHandle.contains("account")) {
        if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
            Serializable::class.java.isAssignableFrom(Account::class.java)) {
          __account = savedStateHandle["account"]
        } else {
          throw UnsupportedOperationException(Account::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __account = null
      }
      return AccountAlertSubscriptionDetailFragmentArgs(__account)
    }
  }
}
