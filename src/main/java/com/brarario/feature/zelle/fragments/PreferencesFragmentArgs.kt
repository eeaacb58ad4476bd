/*
 * Holds the one string argument, navParameter, for the preferences screen. It copies that argument
 * to and from a Bundle or a SavedStateHandle under the key "navParameter". Both readers treat a
 * missing key as the empty-string default, but a key that is present with a null value makes them
 * throw IllegalArgumentException.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PreferencesFragmentArgs(
  val navParameter: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("navParameter", this.navParameter)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("navParameter", this.navParameter)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PreferencesFragmentArgs {
      // Sets this class's loader on the bundle before anything is read from it.
      bundle.setClassLoader(PreferencesFragmentArgs::class.java.classLoader)
      val __navParameter : String?
      if (bundle.containsKey("navParameter")) {
        __navParameter = bundle.getString("navParameter")
        // containsKey was true here, so a stored null is rejected instead of falling back to the
        // default: only an absent key yields "".
        if (__navParameter == null) {
          throw IllegalArgumentException("Argument \"navParameter\" is marked as non-null but was passed a null value.")
        }
      } else {
        __navParameter = ""
      }
      return PreferencesFragmentArgs(__navParameter)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PreferencesFragmentArgs {
      val __navParameter : String?
      if (savedStateHandle.contains("navParameter")) {
        // The type for get comes from the String? declaration above, so a value of another type
        // under this key is not checked at this point.
        __navParameter = savedStateHandle.get("navParameter")
        if (__navParameter == null) {
          throw IllegalArgumentException("Argument \"navParameter\" is marked as non-null but was passed a null value")
        }
      } else {
        __navParameter = ""
      }
      return PreferencesFragmentArgs(__navParameter)
    }
  }
}
