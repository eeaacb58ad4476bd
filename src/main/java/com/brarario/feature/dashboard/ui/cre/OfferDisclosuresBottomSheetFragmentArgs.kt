/*
 * Carries one required, non-null disclosures string for the bottom sheet, under the key
 * "disclosures". It converts that string to and from a Bundle or a SavedStateHandle. Both readers
 * throw IllegalArgumentException when the key is absent or its value is null, so a built instance
 * always holds a string.
 */
package com.brarario.feature.dashboard.ui.cre

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class OfferDisclosuresBottomSheetFragmentArgs(
  val disclosures: String
) : NavArgs {
  @Suppress("CanBeVal", "DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    // This key must match the one read in fromBundle and fromSavedStateHandle, or reading the
    // arguments back fails with a missing-argument exception.
    result.putString("disclosures", this.disclosures)
    return result
  }

  @Suppress("CanBeVal")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("disclosures", this.disclosures)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OfferDisclosuresBottomSheetFragmentArgs {
      // Sets the class loader before reading, so any values in the bundle unparcel with this
      // module's classes.
      bundle.setClassLoader(OfferDisclosuresBottomSheetFragmentArgs::class.java.classLoader)
      val __disclosures : String?
      if (bundle.containsKey("disclosures")) {
        __disclosures = bundle.getString("disclosures")
        // A key that is present but holds null is rejected separately from a missing key, so each
        // case gets its own message.
        if (__disclosures == null) {
          throw IllegalArgumentException("Argument \"disclosures\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"disclosures\" is missing and does not have an android:defaultValue")
      }
      return OfferDisclosuresBottomSheetFragmentArgs(__disclosures)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        OfferDisclosuresBottomSheetFragmentArgs {
      val __disclosures : String?
      if (savedStateHandle.contains("disclosures")) {
        __disclosures = savedStateHandle["disclosures"]
        if (__disclosures == null) {
          throw IllegalArgumentException("Argument \"disclosures\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"disclosures\" is missing and does not have an android:defaultValue")
      }
      return OfferDisclosuresBottomSheetFragmentArgs(__disclosures)
    }
  }
}
