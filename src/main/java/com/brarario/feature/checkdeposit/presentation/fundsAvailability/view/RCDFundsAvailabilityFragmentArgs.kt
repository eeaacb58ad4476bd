/*
 * Holds the one required navigation argument, an RCDFundsAvailabilityDTO stored under the key
 * "rcdFundsDTO", and moves it into and out of a Bundle or a SavedStateHandle. Each method checks
 * the DTO's class at runtime: Parcelable is tried first, then Serializable, and if it is neither
 * the method throws UnsupportedOperationException. Both readers throw IllegalArgumentException
 * when the key is missing or holds null. The fragment gets an instance through navArgs().
 */
package com.brarario.feature.checkdeposit.presentation.fundsAvailability.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.checkdeposit.domain.model.RCDFundsAvailabilityDTO
import java.io.Serializable

data class RCDFundsAvailabilityFragmentArgs(
    val rcdFundsDTO: RCDFundsAvailabilityDTO
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a DTO that implements both is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java)) {
            result.putParcelable("rcdFundsDTO", this.rcdFundsDTO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java)) {
            result.putSerializable("rcdFundsDTO", this.rcdFundsDTO as Serializable)
        } else {
            throw UnsupportedOperationException(RCDFundsAvailabilityDTO::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same branching as toBundle, writing to a fresh SavedStateHandle instead.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java)) {
            result.set("rcdFundsDTO", this.rcdFundsDTO as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java)) {
            result.set("rcdFundsDTO", this.rcdFundsDTO as Serializable)
        } else {
            throw UnsupportedOperationException(RCDFundsAvailabilityDTO::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RCDFundsAvailabilityFragmentArgs {
            // Sets the class loader before reading, so the Bundle can rebuild the DTO class when
            // it unparcels the value.
            bundle.setClassLoader(RCDFundsAvailabilityFragmentArgs::class.java.classLoader)
            val __rcdFundsDTO : RCDFundsAvailabilityDTO?
            if (bundle.containsKey("rcdFundsDTO")) {
                if (Parcelable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java) ||
                        Serializable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java)) {
                    // Either storage form is read back with the same untyped get, then cast to the
                    // DTO.
                    __rcdFundsDTO = bundle.get("rcdFundsDTO") as RCDFundsAvailabilityDTO?
                } else {
                    throw UnsupportedOperationException(RCDFundsAvailabilityDTO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null gets a separate message from a key that is
                // missing.
                if (__rcdFundsDTO == null) {
                    throw IllegalArgumentException("Argument \"rcdFundsDTO\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rcdFundsDTO\" is missing and does not have an android:defaultValue")
            }
            return RCDFundsAvailabilityFragmentArgs(__rcdFundsDTO)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RCDFundsAvailabilityFragmentArgs {
            // Unlike fromBundle, this path sets no class loader, because SavedStateHandle returns
            // the stored object directly.
            val __rcdFundsDTO : RCDFundsAvailabilityDTO?
            if (savedStateHandle.contains("rcdFundsDTO")) {
                if (Parcelable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java) ||
                        Serializable::class.java.isAssignableFrom(RCDFundsAvailabilityDTO::class.java)) {
                    __rcdFundsDTO = savedStateHandle.get<RCDFundsAvailabilityDTO?>("rcdFundsDTO")
                } else {
                    throw UnsupportedOperationException(RCDFundsAvailabilityDTO::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Same rule as fromBundle: the argument is non-null, so a stored null is rejected.
                if (__rcdFundsDTO == null) {
                    throw IllegalArgumentException("Argument \"rcdFundsDTO\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rcdFundsDTO\" is missing and does not have an android:defaultValue")
            }
            return RCDFundsAvailabilityFragmentArgs(__rcdFundsDTO)
        }
    }
}
