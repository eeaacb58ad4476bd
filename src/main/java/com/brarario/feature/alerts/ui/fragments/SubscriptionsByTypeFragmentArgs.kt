/*
 * Carries an optional AlertSubscription as navigation arguments and converts it to and from a
 * Bundle or a SavedStateHandle under the key "subscription". Each method checks at runtime whether
 * AlertSubscription is Parcelable or Serializable and uses the matching call. A missing key reads
 * back as null. Reading a present key when the class is neither type throws
 * UnsupportedOperationException.
 */
package com.brarario.feature.alerts.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.alerts.network.model.AlertSubscription
import java.io.Serializable

public data class SubscriptionsByTypeFragmentArgs(
  public val subscription: AlertSubscription? = null,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class that is both is stored as Parcelable; if it is
    // neither, nothing is put and the bundle comes back empty.
    if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
      result.putParcelable("subscription", this.subscription as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
      result.putSerializable("subscription", this.subscription as Serializable?)
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
      result.set("subscription", this.subscription as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
      result.set("subscription", this.subscription as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubscriptionsByTypeFragmentArgs {
      // Lets the bundle unmarshal the stored object with this class's loader rather than the
      // default one.
      bundle.setClassLoader(SubscriptionsByTypeFragmentArgs::class.java.classLoader)
      val __subscription : AlertSubscription?
      if (bundle.containsKey("subscription")) {
        // The untyped get plus a cast reads either storage form, so a value written by toBundle
        // round-trips; a stored null stays null.
        if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java) ||
            Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
          __subscription = bundle.get("subscription") as AlertSubscription?
        } else {
          throw UnsupportedOperationException(AlertSubscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __subscription = null
      }
      return SubscriptionsByTypeFragmentArgs(__subscription)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SubscriptionsByTypeFragmentArgs {
      val __subscription : AlertSubscription?
      if (savedStateHandle.contains("subscription")) {
        if (Parcelable::class.java.isAssignableFrom(AlertSubscription::class.java) ||
            Serializable::class.java.isAssignableFrom(AlertSubscription::class.java)) {
          __subscription = savedStateHandle.get<AlertSubscription?>("subscription")
        } else {
          throw UnsupportedOperationException(AlertSubscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __subscription = null
      }
      return SubscriptionsByTypeFragmentArgs(__subscription)
    }
  }
}
