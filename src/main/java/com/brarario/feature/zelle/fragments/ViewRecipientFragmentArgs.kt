/*
 * Carries the single required ManagedRecipient argument of the recipient-view screen and moves it
 * into and out of a Bundle or a SavedStateHandle under the key manageRecipient. The writers choose
 * Parcelable or Serializable from the declared class. The readers first require the key and then
 * reject a stored null. Any conversion that reaches the type check throws
 * UnsupportedOperationException when ManagedRecipient implements neither interface.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.zelle.model.ManagedRecipient
import java.io.Serializable

/**
 * manageRecipient has no default, so every caller must supply it and it must be present in any
 * Bundle or handle given to the readers.
 */
data class ViewRecipientFragmentArgs(
  val manageRecipient: ManagedRecipient,
) : NavArgs {
  @SuppressWarnings("CheckResult")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a ManagedRecipient that also implements Serializable is
    // parcelled.
    if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
      result.putParcelable("manageRecipient", this.manageRecipient as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
      result.putSerializable("manageRecipient", this.manageRecipient as Serializable)
    }
    else {
      throw UnsupportedOperationException(ManagedRecipient::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @SuppressWarnings("CheckResult")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
      result.set("manageRecipient", this.manageRecipient as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
      result.set("manageRecipient", this.manageRecipient as Serializable)
    }
    else {
      throw UnsupportedOperationException(ManagedRecipient::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewRecipientFragmentArgs {
      // The class loader is set before any read, so a parcelled ManagedRecipient can be rebuilt
      // with this class's loader.
      bundle.classLoader = ViewRecipientFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("manageRecipient")) {
        throw IllegalArgumentException("Required argument \"manageRecipient\" is missing and does not have an android:defaultValue")
      }
      val __manageRecipient : ManagedRecipient?
      if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java) ||
          Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
        // A stored value of another type fails this cast with ClassCastException, while a stored
        // null passes the cast and is rejected below.
        __manageRecipient = bundle.get("manageRecipient") as ManagedRecipient?
        if (__manageRecipient == null) {
          throw IllegalArgumentException("Argument \"manageRecipient\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw UnsupportedOperationException(ManagedRecipient::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return ViewRecipientFragmentArgs(__manageRecipient)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ViewRecipientFragmentArgs {
      // A missing key and a null value produce two different IllegalArgumentException messages,
      // which tells a handle without the key apart from one where the key was set to null.
      if (!savedStateHandle.contains("manageRecipient")) {
        throw IllegalArgumentException("Required argument \"manageRecipient\" is missing and does not have an android:defaultValue")
      }
      val __manageRecipient : ManagedRecipient?
      if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java) ||
          Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
        __manageRecipient = savedStateHandle["manageRecipient"]
        if (__manageRecipient == null) {
          throw IllegalArgumentException("Argument \"manageRecipient\" is marked as non-null but was passed a null value")
        }
      } else {
        throw UnsupportedOperationException(ManagedRecipient::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return ViewRecipientFragmentArgs(__manageRecipient)
    }
  }
}
