/*
 * Carries the one required review object between navigation destinations, storing it under the key
 * "rcdReviewDTO" in either a Bundle or a SavedStateHandle. The writers check RCDReviewDTO's class
 * at runtime and store it as Parcelable first, then as Serializable, and throw
 * UnsupportedOperationException if it is neither. The two readers accept either form and throw
 * IllegalArgumentException if the key is missing or holds null. All four methods must use the same
 * key string, or a write followed by a read fails.
 */
package com.brarario.feature.checkdeposit.presentation.review.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.checkdeposit.domain.model.RCDReviewDTO
import java.io.Serializable

public data class RCDReviewFragmentArgs(
  public val rcdReviewDTO: RCDReviewDTO,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a DTO that implements both interfaces is stored as
    // Parcelable.
    if (Parcelable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
      result.putParcelable("rcdReviewDTO", this.rcdReviewDTO as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
      result.putSerializable("rcdReviewDTO", this.rcdReviewDTO as Serializable)
    } else {
      throw UnsupportedOperationException(RCDReviewDTO::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * @return a [SavedStateHandle] created from the argument values.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    // Uses the same type choice and key as toBundle, so fromSavedStateHandle can read back what
    // this writes.
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
      result.set("rcdReviewDTO", this.rcdReviewDTO as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
      result.set("rcdReviewDTO", this.rcdReviewDTO as Serializable)
    } else {
      throw UnsupportedOperationException(RCDReviewDTO::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @SuppressWarnings("deprecation")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): RCDReviewFragmentArgs {
      // The bundle gets this class's loader so that it can unmarshal the app's DTO class when the
      // value is read.
      bundle.setClassLoader(RCDReviewFragmentArgs::class.java.classLoader)
      val __rcdReviewDTO : RCDReviewDTO?
      if (bundle.containsKey("rcdReviewDTO")) {
        if (Parcelable::class.java.isAssignableFrom(RCDReviewDTO::class.java) ||
            Serializable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
          // The cast is to a nullable type, so a key that is present but holds null gets through
          // here and is rejected by the check below.
          __rcdReviewDTO = bundle.get("rcdReviewDTO") as RCDReviewDTO?
        } else {
          throw UnsupportedOperationException(RCDReviewDTO::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__rcdReviewDTO == null) {
          throw IllegalArgumentException(
              "Argument \"rcdReviewDTO\" is marked as non-null but was passed a null value.")
        }
      } else {
        // There is no default value, so a bundle without the key always fails here instead of
        // producing args.
        throw
            IllegalArgumentException("Required argument \"rcdReviewDTO\" is missing and does not have an android:defaultValue")
      }
      return RCDReviewFragmentArgs(__rcdReviewDTO)
    }

    @SuppressWarnings("deprecation")
    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RCDReviewFragmentArgs {
      val __rcdReviewDTO : RCDReviewDTO?
      if (savedStateHandle.contains("rcdReviewDTO")) {
        if (Parcelable::class.java.isAssignableFrom(RCDReviewDTO::class.java) ||
            Serializable::class.java.isAssignableFrom(RCDReviewDTO::class.java)) {
          // The type is inferred from the nullable local, so a stored null reaches the null check
          // below.
          __rcdReviewDTO = savedStateHandle["rcdReviewDTO"]
        } else {
          throw UnsupportedOperationException(RCDReviewDTO::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__rcdReviewDTO == null) {
          throw IllegalArgumentException(
              "Argument \"rcdReviewDTO\" is marked as non-null but was passed a null value")
        }
      } else {
        throw
            IllegalArgumentException("Required argument \"rcdReviewDTO\" is missing and does not have an android:defaultValue")
      }
      return RCDReviewFragmentArgs(__rcdReviewDTO)
    }
  }
}
