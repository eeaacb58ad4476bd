/*
 * Holds three boolean flags for the QR code screen, each false by default, and copies them to and
 * from a Bundle or a SavedStateHandle under keys equal to the property names. The two readers
 * differ in how they treat nulls. A Bundle cannot hand back a null boolean, so fromBundle never
 * throws. A SavedStateHandle can store null, so fromSavedStateHandle throws when a key is present
 * but its value is null.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QrCodeFragmentArgs(
  val navigateToMyCodes: Boolean = false,
  val requestMoneyState: Boolean = false,
  val returnToPreferences: Boolean = false
) : NavArgs {
  /**
   * Writes all three keys, so reading the result back with fromBundle returns exactly these
   * values.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("navigateToMyCodes", this.navigateToMyCodes)
    result.putBoolean("requestMoneyState", this.requestMoneyState)
    result.putBoolean("returnToPreferences", this.returnToPreferences)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("navigateToMyCodes", this.navigateToMyCodes)
    result.set("requestMoneyState", this.requestMoneyState)
    result.set("returnToPreferences", this.returnToPreferences)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QrCodeFragmentArgs {
      bundle.setClassLoader(QrCodeFragmentArgs::class.java.classLoader)
      val __navigateToMyCodes : Boolean
      if (bundle.containsKey("navigateToMyCodes")) {
        // getBoolean returns a primitive, so a key that holds a value of another type reads as
        // false instead of throwing.
        __navigateToMyCodes = bundle.getBoolean("navigateToMyCodes")
      } else {
        __navigateToMyCodes = false
      }
      val __requestMoneyState : Boolean
      if (bundle.containsKey("requestMoneyState")) {
        __requestMoneyState = bundle.getBoolean("requestMoneyState")
      } else {
        __requestMoneyState = false
      }
      val __returnToPreferences : Boolean
      if (bundle.containsKey("returnToPreferences")) {
        __returnToPreferences = bundle.getBoolean("returnToPreferences")
      } else {
        __returnToPreferences = false
      }
      // The arguments go in declaration order; for example, a bundle holding only
      // requestMoneyState=true gives (false, true, false).
      return QrCodeFragmentArgs(__navigateToMyCodes, __requestMoneyState, __returnToPreferences)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QrCodeFragmentArgs {
      val __navigateToMyCodes : Boolean?
      if (savedStateHandle.contains("navigateToMyCodes")) {
        // The type is Boolean? so a stored null can be caught below; a handle with
        // "requestMoneyState" set to null throws, while a handle without that key gives false.
        __navigateToMyCodes = savedStateHandle.get<Boolean?>("navigateToMyCodes")
        if (__navigateToMyCodes == null) {
          throw IllegalArgumentException("Argument \"navigateToMyCodes\" of type boolean does not support null values")
        }
      } else {
        __navigateToMyCodes = false
      }
      val __requestMoneyState : Boolean?
      if (savedStateHandle.contains("requestMoneyState")) {
        __requestMoneyState = savedStateHandle.get<Boolean?>("requestMoneyState")
        if (__requestMoneyState == null) {
          throw IllegalArgumentException("Argument \"requestMoneyState\" of type boolean does not support null values")
        }
      } else {
        __requestMoneyState = false
      }
      val __returnToPreferences : Boolean?
      if (savedStateHandle.contains("returnToPreferences")) {
        __returnToPreferences = savedStateHandle.get<Boolean?>("returnToPreferences")
        if (__returnToPreferences == null) {
          throw IllegalArgumentException("Argument \"returnToPreferences\" of type boolean does not support null values")
        }
      } else {
        __returnToPreferences = false
      }
      // Because of the checks above, none of the three values is null here, even though they are
      // declared Boolean?.
      return QrCodeFragmentArgs(__navigateToMyCodes, __requestMoneyState, __returnToPreferences)
    }
  }
}
