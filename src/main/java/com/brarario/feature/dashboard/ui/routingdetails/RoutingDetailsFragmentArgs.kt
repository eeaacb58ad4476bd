/*
 * Carries one navigation argument, accountId, for the routing details screen, and converts it to
 * and from a Bundle or a SavedStateHandle under the key "accountId". Both readers fall back to an
 * empty string when the key is absent. Both throw IllegalArgumentException when the key is present
 * but holds null.
 */
package com.brarario.feature.dashboard.ui.routingdetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * @suppress
 */
data class RoutingDetailsFragmentArgs(
  val accountId: String = ""
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("accountId", this.accountId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("accountId", this.accountId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RoutingDetailsFragmentArgs {
      // The bundle's class loader is set to this class's loader before any value is read from it.
      bundle.setClassLoader(RoutingDetailsFragmentArgs::class.java.classLoader)
      val __accountId : String
      if (bundle.containsKey("accountId")) {
        __accountId = bundle.getString("accountId") ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
      } else {
        // An absent key gives the same empty-string default as the constructor parameter.
        __accountId = ""
      }
      return RoutingDetailsFragmentArgs(__accountId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RoutingDetailsFragmentArgs {
      val __accountId : String?
      if (savedStateHandle.contains("accountId")) {
        __accountId = savedStateHandle["accountId"]
        // This check narrows the nullable read to String for the constructor call below. An
        // explicit null stored under the key fails here instead of becoming an empty id.
        if (__accountId == null) {
          throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value")
        }
      } else {
        __accountId = ""
      }
      return RoutingDetailsFragmentArgs(__accountId)
    }
  }
}
