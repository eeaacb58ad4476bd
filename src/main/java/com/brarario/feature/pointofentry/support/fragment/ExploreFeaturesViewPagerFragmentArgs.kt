/*
 * Holds the single customerType navigation argument and moves it to and from a Bundle or
 * SavedStateHandle under the key "customerType". Every path checks at runtime whether CustomerType
 * is Parcelable or Serializable, tries Parcelable first, and throws UnsupportedOperationException
 * if it is neither. The value may be null, but the key is required: both readers throw
 * IllegalArgumentException when it is absent.
 */
package com.brarario.feature.pointofentry.support.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.core.contract.dto.CustomerType
import java.io.Serializable

data class ExploreFeaturesViewPagerFragmentArgs(
    val customerType: CustomerType?
) : NavArgs {
    /**
     * A type that is both Parcelable and Serializable is stored with putParcelable. A null
     * customerType is still stored as a null entry, so the key exists and fromBundle accepts it.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomerType::class.java)) {
            result.putParcelable("customerType", this.customerType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomerType::class.java)) {
            result.putSerializable("customerType", this.customerType as Serializable?)
        } else {
            throw UnsupportedOperationException(CustomerType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * This uses the same type choice as toBundle, and a null value still creates the key, which
     * fromSavedStateHandle requires.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CustomerType::class.java)) {
            result.set("customerType", this.customerType as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomerType::class.java)) {
            result.set("customerType", this.customerType as Serializable?)
        } else {
            throw UnsupportedOperationException(CustomerType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreFeaturesViewPagerFragmentArgs {
            // The class loader is set before reading so that unparcelling can resolve the
            // CustomerType class.
            bundle.setClassLoader(ExploreFeaturesViewPagerFragmentArgs::class.java.classLoader)
            val __customerType : CustomerType?
            if (bundle.containsKey("customerType")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerType::class.java)) {
                    // bundle.get returns the value whichever way it was written, and the cast
                    // keeps null as null.
                    __customerType = bundle.get("customerType") as CustomerType?
                } else {
                    throw UnsupportedOperationException(CustomerType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            else {
                // A missing key is rejected here, while a key holding null passes and yields a
                // null customerType.
                throw IllegalArgumentException("Required argument \"customerType\" is missing and does not have an android:defaultValue")
            }
            return ExploreFeaturesViewPagerFragmentArgs(__customerType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                ExploreFeaturesViewPagerFragmentArgs {
            // This mirrors fromBundle without a class loader step, because SavedStateHandle holds
            // the values directly.
            val __customerType : CustomerType?
            if (savedStateHandle.contains("customerType")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerType::class.java) ||
                        Serializable::class.java.isAssignableFrom(CustomerType::class.java)) {
                    __customerType = savedStateHandle.get<CustomerType?>("customerType")
                } else {
                    throw UnsupportedOperationException(CustomerType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            else {
                throw IllegalArgumentException("Required argument \"customerType\" is missing and does not have an android:defaultValue")
            }
            return ExploreFeaturesViewPagerFragmentArgs(__customerType)
        }
    }
}
