/*
 * Holds the QR scanner's single argument, the card ID, and converts it to and from a Bundle or a
 * SavedStateHandle under the key "cardID".
 */
package com.brarario.feature.cardmanagement.ui.cardlessAtm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class QRScannerFragmentArgs(
  public val cardID: String = ""
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("cardID", this.cardID)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("cardID", this.cardID)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): QRScannerFragmentArgs {
      // The class loader is set before reading so the Bundle can restore its contents.
      bundle.setClassLoader(QRScannerFragmentArgs::class.java.classLoader)
      // The rules are the same for both sources. A missing key gives "", for example a Bundle with
      // no entries yields cardID "". A key that is present but holds null throws
      // IllegalArgumentException.
      val __cardID : String?
      if (bundle.containsKey("cardID")) {
        __cardID = bundle.getString("cardID")
        if (__cardID == null) {
          throw IllegalArgumentException("Argument \"cardID\" is marked as non-null but was passed a null value.")
        }
      } else {
        __cardID = ""
      }
      return QRScannerFragmentArgs(__cardID)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QRScannerFragmentArgs {
      val __cardID : String?
      if (savedStateHandle.contains("cardID")) {
        __cardID = savedStateHandle["cardID"]
        if (__cardID == null) {
          throw IllegalArgumentException("Argument \"cardID\" is marked as non-null but was passed a null value")
        }
      } else {
        __cardID = ""
      }
      return QRScannerFragmentArgs(__cardID)
    }
  }
}
