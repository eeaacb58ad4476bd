/*
 * Typed holder for the one required cardNumber argument, stored under the key "cardNumber".
 * toBundle and toSavedStateHandle write it out, and the two factories read it back. Both readers
 * throw IllegalArgumentException when the key is missing or holds null, so a navigation that skips
 * the argument fails when the args are read.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ActivateCardExpirationFragmentArgs(
  val cardNumber: String
) : NavArgs {
  /**
   * Returns a new Bundle on every call.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("cardNumber", this.cardNumber)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("cardNumber", this.cardNumber)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ActivateCardExpirationFragmentArgs {
      // Sets this class's loader on the bundle before reading from it.
      bundle.setClassLoader(ActivateCardExpirationFragmentArgs::class.java.classLoader)
      val __cardNumber : String?
      if (bundle.containsKey("cardNumber")) {
        __cardNumber = bundle.getString("cardNumber")
        if (__cardNumber == null) {
          throw IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue")
      }
      return ActivateCardExpirationFragmentArgs(__cardNumber)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ActivateCardExpirationFragmentArgs {
      val __cardNumber : String?
      if (savedStateHandle.contains("cardNumber")) {
        __cardNumber = savedStateHandle["cardNumber"]
        if (__cardNumber == null) {
          throw IllegalArgumentException("Argument \"cardNumber\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"cardNumber\" is missing and does not have an android:defaultValue")
      }
      return ActivateCardExpirationFragmentArgs(__cardNumber)
    }
  }
}
