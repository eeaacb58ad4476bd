/*
 * Carries one string argument, navParameter, and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. A value written by toBundle or toSavedStateHandle therefore
 * reads back unchanged through the matching factory.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ZelleFragmentArgs(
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
    fun fromBundle(bundle: Bundle): ZelleFragmentArgs {
      // The class loader is set before any read so the bundle unpacks with this module's loader.
      bundle.classLoader = ZelleFragmentArgs::class.java.classLoader
      val __navParameter : String?
      if (bundle.containsKey("navParameter")) {
        __navParameter = bundle.getString("navParameter")
        if (__navParameter == null) {
          throw IllegalArgumentException("Argument \"navParameter\" is marked as non-null but was passed a null value.")
        }
      } else {
        __navParameter = ""
      }
      return ZelleFragmentArgs(__navParameter
      )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ZelleFragmentArgs {
      val __navParameter : String?
      if (savedStateHandle.contains("navParameter")) {
        __navParameter = savedStateHandle.get<String?>("navParameter")
        if (__navParameter == null) {
          throw IllegalArgumentException("Argument \"navParameter\" is marked as non-null but was passed a null value")
        }
      } else {
        __navParameter = ""
      }
      return ZelleFragmentArgs(__navParameter
      )
    }
  }
}
