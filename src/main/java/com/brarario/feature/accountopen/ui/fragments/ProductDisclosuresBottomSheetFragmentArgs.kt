/*
 * Carries one required string, "disclosures", between a typed object and either a Bundle or a
 * SavedStateHandle. Both write methods store it under the key "disclosures", and both read methods
 * look up that same key. The read methods throw IllegalArgumentException when the key is absent or
 * holds null, so a round trip returns an equal object.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProductDisclosuresBottomSheetFragmentArgs(
  val disclosures: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("disclosures", this.disclosures)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("disclosures", this.disclosures)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ProductDisclosuresBottomSheetFragmentArgs {
      // Sets the bundle's class loader to this class's loader before any read, so that unparcelled
      // values resolve against this module's classes.
      bundle.classLoader = ProductDisclosuresBottomSheetFragmentArgs::class.java.classLoader
      val __disclosures : String?
      if (bundle.containsKey("disclosures")) {
        __disclosures = bundle.getString("disclosures")
        if (__disclosures == null) {
          throw IllegalArgumentException("Argument \"disclosures\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"disclosures\" is missing and does not have an android:defaultValue")
      }
      return ProductDisclosuresBottomSheetFragmentArgs(__disclosures)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProductDisclosuresBottomSheetFragmentArgs {
      val __disclosures : String?
      if (savedStateHandle.contains("disclosures")) {
        // Reads through the handle's typed get, with String inferred from the declared variable.
        // Unlike the Bundle path, no class loader needs setting.
        __disclosures = savedStateHandle["disclosures"]
        if (__disclosures == null) {
          throw IllegalArgumentException("Argument \"disclosures\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"disclosures\" is missing and does not have an android:defaultValue")
      }
      return ProductDisclosuresBottomSheetFragmentArgs(__disclosures)
    }
  }
}
