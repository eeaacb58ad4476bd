/*
 * Converts the phone form's single navParameter argument between a typed object and either a
 * Bundle or a SavedStateHandle. Both readers turn a missing key into the empty string. They throw
 * IllegalArgumentException when the key is present but holds null. Both writers always store the
 * key, so reading back what was written returns the same string.
 */
package com.brarario.feature.profile.fragments.phone

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PhoneNumberFormFragmentArgs(
  val navParameter: String = "",
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("navParameter", this.navParameter)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("navParameter", this.navParameter)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PhoneNumberFormFragmentArgs {
      var navParameter: String?
      bundle.setClassLoader(PhoneNumberFormFragmentArgs::class.java.classLoader)
      if (bundle.containsKey("navParameter")) {
        navParameter = bundle.getString("navParameter")
        if (navParameter == null) {
          throw IllegalArgumentException("Argument \"navParameter\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key falls back to the same empty default the constructor uses.
        navParameter = ""
      }
      return PhoneNumberFormFragmentArgs(navParameter)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PhoneNumberFormFragmentArgs {
      var navParameter: String?
      if (savedStateHandle.contains("navParameter")) {
        navParameter = savedStateHandle["navParameter"]
        if (navParameter == null) {
          throw IllegalArgumentException("Argument \"navParameter\" is marked as non-null but was passed a null value")
        }
      } else {
        // This matches the Bundle reader: absence means empty, while a stored null is an error.
        navParameter = ""
      }
      return PhoneNumberFormFragmentArgs(navParameter)
    }
  }
}
