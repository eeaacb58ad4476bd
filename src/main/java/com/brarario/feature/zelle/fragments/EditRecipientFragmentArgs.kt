/*
 * Holds the single required ManagedRecipient navigation argument and converts it to and from a
 * Bundle or a SavedStateHandle under the key "manageRecipient". Writing checks ManagedRecipient's
 * class at run time and stores it as Parcelable first, else as Serializable, else throws
 * UnsupportedOperationException. Reading performs the same type check and then demands that the
 * key be present and its value non-null, throwing IllegalArgumentException otherwise.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.zelle.model.ManagedRecipient
import java.io.Serializable

data class EditRecipientFragmentArgs(
  val manageRecipient: ManagedRecipient
) : NavArgs {

  /**
   * Parcelable is tested before Serializable, so a type implementing both is always written with
   * putParcelable.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
      result.putParcelable("manageRecipient", manageRecipient as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
      result.putSerializable("manageRecipient", manageRecipient as Serializable)
    } else {
      throw UnsupportedOperationException(
        ManagedRecipient::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    return result
  }

  /**
   * Same dispatch as toBundle, but the value goes into a freshly created SavedStateHandle under
   * the same key.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
      result.set("manageRecipient", manageRecipient as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
      result.set("manageRecipient", manageRecipient as Serializable)
    } else {
      throw UnsupportedOperationException(
        ManagedRecipient::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): EditRecipientFragmentArgs {
      // Sets the class loader so unparcelling can resolve ManagedRecipient's class from this app's
      // loader.
      bundle.setClassLoader(EditRecipientFragmentArgs::class.java.classLoader)
      val __manageRecipient : ManagedRecipient?
      if (bundle.containsKey("manageRecipient")) {
        if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java) ||
            Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
          // The deprecated untyped get is why DEPRECATION is suppressed; the nullable cast lets a
          // stored null through to the explicit check below.
          __manageRecipient = bundle.get("manageRecipient") as ManagedRecipient?
        } else {
          throw UnsupportedOperationException(
            ManagedRecipient::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
          )
        }
        // A key present but holding null is rejected with its own message, separate from a missing
        // key.
        if (__manageRecipient == null) {
          throw IllegalArgumentException("Argument \"manageRecipient\" is marked as non-null but was passed a null value.")
        }
      } else {
        // No default value exists, so a Bundle without the key cannot produce arguments.
        throw IllegalArgumentException("Required argument \"manageRecipient\" is missing and does not have an android:defaultValue")
      }
      return EditRecipientFragmentArgs(__manageRecipient)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): EditRecipientFragmentArgs {
      val __manageRecipient : ManagedRecipient?
      if (savedStateHandle.contains("manageRecipient")) {
        if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java) ||
            Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
          // The type comes from the declared variable; unlike fromBundle, no class loader is set
          // here.
          __manageRecipient = savedStateHandle["manageRecipient"]
        } else {
          throw UnsupportedOperationException(
            ManagedRecipient::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum."
          )
        }
        // Same null rule as fromBundle: presence alone is not enough, the stored value must be
        // non-null.
        if (__manageRecipient == null) {
          throw IllegalArgumentException("Argument \"manageRecipient\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"manageRecipient\" is missing and does not have an android:defaultValue")
      }
      // By this point the value is smart-cast to non-null, since every null or missing path has
      // already thrown.
      return EditRecipientFragmentArgs(__manageRecipient)
    }
  }
}
