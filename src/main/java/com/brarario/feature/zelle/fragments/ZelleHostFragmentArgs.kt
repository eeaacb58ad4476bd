/*
 * Carries two string navigation arguments for the Zelle host fragment and converts them to and
 * from a Bundle or a SavedStateHandle under the keys "mainNav" and "preferencesNav". The companion
 * factories reverse the to-methods. A missing key falls back to the empty-string default, but a
 * key that is present with a null value is rejected with an exception.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ZelleHostFragmentArgs(
  val mainNav: String = "",
  val preferencesNav: String = ""
) : NavArgs {
  /**
   * Both keys are always written, even when empty, so passing the result to fromBundle gives back
   * equal values.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("mainNav", this.mainNav)
    result.putString("preferencesNav", this.preferencesNav)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle reads back the values written here.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("mainNav", this.mainNav)
    result.set("preferencesNav", this.preferencesNav)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ZelleHostFragmentArgs {
      // Points the bundle at this class's loader before any value is read from it.
      bundle.setClassLoader(ZelleHostFragmentArgs::class.java.classLoader)
      val mainNav: String?
      if (bundle.containsKey("mainNav")) {
        mainNav = bundle.getString("mainNav")
        if (mainNav == null) {
          throw IllegalArgumentException("Argument \"mainNav\" is marked as non-null but was passed a null value.")
        }
      } else {
        mainNav = ""
      }

      val preferencesNav: String?
      if (bundle.containsKey("preferencesNav")) {
        preferencesNav = bundle.getString("preferencesNav")
        if (preferencesNav == null) {
          throw IllegalArgumentException("Argument \"preferencesNav\" is marked as non-null but was passed a null value.")
        }
      } else {
        preferencesNav = ""
      }

      return ZelleHostFragmentArgs(mainNav, preferencesNav)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ZelleHostFragmentArgs {
      val mainNav: String?
      if (savedStateHandle.contains("mainNav")) {
        // The cast throws ClassCastException if the stored value is non-null but not a String, for
        // example an Int saved under this key.
        mainNav = savedStateHandle.get<Any?>("mainNav") as String?
        if (mainNav == null) {
          throw IllegalArgumentException("Argument \"mainNav\" is marked as non-null but was passed a null value")
        }
      } else {
        mainNav = ""
      }

      val preferencesNav: String?
      if (savedStateHandle.contains("preferencesNav")) {
        preferencesNav = savedStateHandle.get<Any?>("preferencesNav") as String?
        if (preferencesNav == null) {
          throw IllegalArgumentException("Argument \"preferencesNav\" is marked as non-null but was passed a null value")
        }
      } else {
        preferencesNav = ""
      }

      return ZelleHostFragmentArgs(mainNav, preferencesNav)
    }
  }
}
