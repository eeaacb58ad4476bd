/*
 * Carries the optional recipient filter for the all-transactions screen and converts it to and
 * from the Bundle and SavedStateHandle forms that the navigation library passes around. Both
 * readers and both writers use the same "filterRecipient" key, so a value written by toBundle or
 * toSavedStateHandle is found again by fromBundle or fromSavedStateHandle. A missing key reads
 * back as null. Class checks on ManagedRecipient decide which typed put the writers use and
 * whether the readers may cast at all.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.zelle.model.ManagedRecipient
import java.io.Serializable

/**
 * A NavArgs value with a single field, so two instances are equal exactly when their recipients
 * are equal.
 */
data class AllTransactionsFragmentArgs(
    //could be null, so default value is set to null
    val filterRecipient: ManagedRecipient? = null
) : NavArgs {
    companion object {
        /**
         * Sets the bundle's class loader to this class's loader before the lookup, because
         * unmarshalling a custom Parcelable such as ManagedRecipient needs a loader that can find
         * its class. The apply returns the same bundle, so containsKey then runs on it.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): AllTransactionsFragmentArgs {
            val __filterRecipient : ManagedRecipient?
            if (bundle.apply { classLoader = AllTransactionsFragmentArgs::class.java.classLoader }.containsKey("filterRecipient")) {
                // The check looks at the class, not the stored value, so it gives the same answer
                // on every call. If ManagedRecipient is neither Parcelable nor Serializable,
                // reading throws even when the stored value is null.
                if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java) || Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
                    // A stored null passes the nullable cast and becomes a null filter. A stored
                    // value of another type makes the cast throw ClassCastException.
                    __filterRecipient = bundle.get("filterRecipient") as ManagedRecipient?
                } else {
                    throw UnsupportedOperationException(ManagedRecipient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // With no key there is no filter, which matches the constructor default.
                __filterRecipient = null
            }
            return AllTransactionsFragmentArgs(__filterRecipient)
        }

        /**
         * Follows the same rules as fromBundle. SavedStateHandle holds live objects, so no class
         * loader needs to be set.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AllTransactionsFragmentArgs {
            val __filterRecipient : ManagedRecipient?
            if (savedStateHandle.contains("filterRecipient")) {
                if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java) || Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
                    __filterRecipient = savedStateHandle.get<ManagedRecipient>("filterRecipient")
                } else {
                    throw UnsupportedOperationException(ManagedRecipient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __filterRecipient = null
            }
            return AllTransactionsFragmentArgs(__filterRecipient)
        }
    }
    /**
     * Parcelable is checked first, so a type that is both Parcelable and Serializable is stored
     * with putParcelable. A null filter is still written under the key, and fromBundle then sees
     * the key and returns null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
            result.putParcelable("filterRecipient", this.filterRecipient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
            result.putSerializable("filterRecipient", this.filterRecipient as Serializable?)
        }
        return result
    }

    /**
     * Mirrors toBundle with the same key and order of checks. A null filter is set as a null
     * entry, which fromSavedStateHandle reads back as null.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
            result.set("filterRecipient", this.filterRecipient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ManagedRecipient::class.java)) {
            result.set("filterRecipient", this.filterRecipient as Serializable?)
        }
        return result
    }

}
