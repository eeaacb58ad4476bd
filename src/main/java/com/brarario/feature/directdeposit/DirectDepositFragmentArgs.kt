/*
 * Carries the page's optional accountId argument and moves it to and from a Bundle or
 * SavedStateHandle under the key "accountId". Reading from either source gives null when the key
 * is absent, so the page also works without an argument.
 */
package com.brarario.feature.directdeposit

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DirectDepositFragmentArgs(
  val accountId: String? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("accountId", this.accountId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("accountId", this.accountId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DirectDepositFragmentArgs {
      // The class loader is set before reading so the bundle's values are unparcelled with this
      // module's loader.
      bundle.setClassLoader(DirectDepositFragmentArgs::class.java.classLoader)
      val __accountId : String?
      if (bundle.containsKey("accountId")) {
        __accountId = bundle.getString("accountId")
      } else {
        __accountId = null
      }
      return DirectDepositFragmentArgs(__accountId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DirectDepositFragmentArgs {
      val __accountId : String?
      if (savedStateHandle.contains("accountId")) {
        __accountId = savedStateHandle["accountId"]
      } else {
        __accountId = null
      }
      return DirectDepositFragmentArgs(__accountId)
    }
  }
}
