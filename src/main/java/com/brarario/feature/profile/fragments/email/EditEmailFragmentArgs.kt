/*
 * Holds the single navParameter string argument of the edit-email screen and converts it to and
 * from a Bundle or SavedStateHandle under the key navParameter. A missing key falls back to the
 * default, while a key present with a null value throws IllegalArgumentException, so the object
 * never holds null.
 */
package com.brarario.feature.profile.fragments.email

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class EditEmailFragmentArgs(
  val navParameter: String = "",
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
    fun fromBundle(bundle: Bundle): EditEmailFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.setClassLoader(EditEmailFragmentArgs::class.java.classLoader)
      val __navParameter : String?
      if (bundle.containsKey("navParameter")) {
        __navParameter = bundle.getString("navParameter")
        if (__navParameter == null) {
          throw IllegalArgumentException("Argument \"navParameter\" is marked as non-null but was passed a null value.")
        }
      } else {
        __navParameter = ""
      }
      return EditEmailFragmentArgs(__navParameter)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditEmailFragmentArgs {
      val __navParameter : String?
      if (savedStateHandle.contains("navParameter")) {
        __navParameter = savedStateHandle["navParameter"]
        if (__navParameter == null) {
          throw IllegalArgumentException("Argument \"navParameter\" is marked as non-null but was passed a null value")
        }
      } else {
        __navParameter = ""
      }
      return EditEmailFragmentArgs(__navParameter)
    }
  }
}
