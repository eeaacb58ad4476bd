/*
 * Carries the two optional string arguments of the destination account selection screen. It
 * converts them to and from a Bundle or a SavedStateHandle, keyed by the property names.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DestinationAccountSelectFragmentArgs(
  val sourceAccountId: String? = null,
  val transactionType: String? = null
) :
    NavArgs {
  /**
   * Both keys are put even when a value is null, so fromBundle later finds them present and reads
   * null back.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("sourceAccountId", this.sourceAccountId)
    result.putString("transactionType", this.transactionType)
    return result
  }

  /**
   * Mirrors toBundle for a SavedStateHandle, storing nulls under both keys as well.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("sourceAccountId", sourceAccountId)
    result.set("transactionType", transactionType)
    return result
  }

  companion object {
    /**
     * Sets the bundle's class loader first, then reads each key only if it is present and falls
     * back to null otherwise. For example, a bundle holding only transactionType gives
     * sourceAccountId as null.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): DestinationAccountSelectFragmentArgs {
      bundle.setClassLoader(DestinationAccountSelectFragmentArgs::class.java.classLoader)
      val __sourceAccountId : String?
      if (bundle.containsKey("sourceAccountId")) {
        __sourceAccountId = bundle.getString("sourceAccountId")
      } else {
        __sourceAccountId = null
      }
      val __transactionType : String?
      if (bundle.containsKey("transactionType")) {
        __transactionType = bundle.getString("transactionType")
      } else {
        __transactionType = null
      }
      return DestinationAccountSelectFragmentArgs(__sourceAccountId, __transactionType)
    }

    /**
     * Reads each key the same way as fromBundle, but from a SavedStateHandle and without the class
     * loader step.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DestinationAccountSelectFragmentArgs {
      val __sourceAccountId : String?
      if (savedStateHandle.contains("sourceAccountId")) {
        __sourceAccountId = savedStateHandle.get<String?>("sourceAccountId")
      } else {
        __sourceAccountId = null
      }
      val __transactionType : String?
      if (savedStateHandle.contains("transactionType")) {
        __transactionType = savedStateHandle.get<String?>("transactionType")
      } else {
        __transactionType = null
      }
      return DestinationAccountSelectFragmentArgs(__sourceAccountId, __transactionType)
    }
  }
}
