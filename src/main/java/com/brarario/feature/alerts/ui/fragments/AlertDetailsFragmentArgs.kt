/*
 * Carries the optional alert that the alert details screen receives and converts it to and from a
 * Bundle or a SavedStateHandle, always under the key "alert". The writers pick Parcelable or
 * Serializable storage from Alert's class type, not from the value. The readers return null when
 * the key is absent and throw when Alert is neither type.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.alerts.network.model.Alert
import java.io.Serializable

data class AlertDetailsFragmentArgs(
  val alert: Alert? = null,
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the class, so a null alert is still written under the key; if Alert were
    // neither type, nothing would be written.
    if (Parcelable::class.java.isAssignableFrom(Alert::class.java)) {
      result.putParcelable("alert", alert)
    } else if (Serializable::class.java.isAssignableFrom(Alert::class.java)) {
      result.putSerializable("alert", alert as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Alert::class.java)) {
      result.set("alert", alert)
    } else if (Serializable::class.java.isAssignableFrom(Alert::class.java)) {
      result.set("alert", alert as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlertDetailsFragmentArgs {
      // The class loader lets the bundle find the Alert class when it unparcels the stored value.
      bundle.setClassLoader(AlertDetailsFragmentArgs::class.java.classLoader)
      val __alert : Alert?
      if (bundle.containsKey("alert")) {
        if (Parcelable::class.java.isAssignableFrom(Alert::class.java) ||
            Serializable::class.java.isAssignableFrom(Alert::class.java)) {
          __alert = bundle.get("alert") as Alert?
        } else {
          // This is reached only when the key is present but Alert implements neither Parcelable
          // nor Serializable.
          throw UnsupportedOperationException(Alert::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __alert = null
      }
      return AlertDetailsFragmentArgs(__alert)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AlertDetailsFragmentArgs {
      val __alert : Alert?
      if (savedStateHandle.contains("alert")) {
        if (Parcelable::class.java.isAssignableFrom(Alert::class.java) ||
            Serializable::class.java.isAssignableFrom(Alert::class.java)) {
          __alert = savedStateHandle.get<Alert?>("alert")
        } else {
          throw UnsupportedOperationException(Alert::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __alert = null
      }
      return AlertDetailsFragmentArgs(__alert)
    }
  }
}
