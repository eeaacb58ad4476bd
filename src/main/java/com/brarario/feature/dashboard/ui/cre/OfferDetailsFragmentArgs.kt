/*
 * Carries the two optional offer objects for the offer details screen and moves them into and out
 * of a Bundle or a SavedStateHandle under the keys "creOfferAttributes" and "creOfferAction". The
 * writers pick Parcelable or Serializable storage by checking each type's class at run time. The
 * readers accept a stored value only when its type is one of those two, and throw otherwise. A key
 * absent from the source reads back as null, so an empty Bundle yields args with both fields null,
 * matching the defaults.
 */
package com.brarario.feature.dashboard.ui.cre

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.core.marketing.cre.model.offers.CREOfferAction
import com.brarario.core.marketing.cre.model.offers.CREOfferAttributes
import java.io.Serializable

/**
 * Both values default to null, so the screen can be reached with no arguments at all; equality and
 * copy come from the data class.
 */
data class OfferDetailsFragmentArgs(
        val creOfferAttributes: CREOfferAttributes? = null,
    val creOfferAction: CREOfferAction? = null
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the value, so every call takes the same branch, and
        // Parcelable is tried first, so a type implementing both is stored as Parcelable. A null
        // field is still written under its key as a null entry. If the type is neither Parcelable
        // nor Serializable, the key is left out and fromBundle reads null.
        if (Parcelable::class.java.isAssignableFrom(CREOfferAttributes::class.java)) {
            result.putParcelable("creOfferAttributes", this.creOfferAttributes as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CREOfferAttributes::class.java)) {
            result.putSerializable("creOfferAttributes", this.creOfferAttributes as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CREOfferAction::class.java)) {
            result.putParcelable("creOfferAction", this.creOfferAction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CREOfferAction::class.java)) {
            result.putSerializable("creOfferAction", this.creOfferAction as Serializable?)
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same keys and branch order as toBundle, so the args round-trip through either
        // container in the same way.
        if (Parcelable::class.java.isAssignableFrom(CREOfferAttributes::class.java)) {
            result.set("creOfferAttributes", this.creOfferAttributes as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CREOfferAttributes::class.java)) {
            result.set("creOfferAttributes", this.creOfferAttributes as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(CREOfferAction::class.java)) {
            result.set("creOfferAction", this.creOfferAction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CREOfferAction::class.java)) {
            result.set("creOfferAction", this.creOfferAction as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OfferDetailsFragmentArgs {
            // Setting the class loader before any read lets the Bundle resolve app classes such as
            // CREOfferAttributes when it unparcels them; without it those lookups can fail.
            bundle.classLoader = OfferDetailsFragmentArgs::class.java.classLoader
            val __creOfferAttributes : CREOfferAttributes?
            if (bundle.containsKey("creOfferAttributes")) {
                if (Parcelable::class.java.isAssignableFrom(CREOfferAttributes::class.java) ||
                        Serializable::class.java.isAssignableFrom(CREOfferAttributes::class.java)) {
                    __creOfferAttributes = bundle.get("creOfferAttributes") as CREOfferAttributes?
                } else {
                    // Reached only when the type implements neither interface; the message
                    // mentions enums, but Kotlin enums already pass the Serializable check above.
                    throw UnsupportedOperationException(CREOfferAttributes::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __creOfferAttributes = null
            }
            val __creOfferAction : CREOfferAction?
            if (bundle.containsKey("creOfferAction")) {
                if (Parcelable::class.java.isAssignableFrom(CREOfferAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(CREOfferAction::class.java)) {
                    __creOfferAction = bundle.get("creOfferAction") as CREOfferAction?
                } else {
                    throw UnsupportedOperationException(CREOfferAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __creOfferAction = null
            }
            return OfferDetailsFragmentArgs(__creOfferAttributes, __creOfferAction)
        }

        /**
         * Follows the same missing-key and type rules as fromBundle, reading the keys that
         * toSavedStateHandle writes.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OfferDetailsFragmentArgs {
            val __creOfferAttributes : CREOfferAttributes?
            if (savedStateHandle.contains("creOfferAttributes")) {
                if (Parcelable::class.java.isAssignableFrom(CREOfferAttributes::class.java) ||
                        Serializable::class.java.isAssignableFrom(CREOfferAttributes::class.java)) {
                    __creOfferAttributes = savedStateHandle.get<CREOfferAttributes?>("creOfferAttributes")
                } else {
                    throw UnsupportedOperationException(CREOfferAttributes::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __creOfferAttributes = null
            }
            val __creOfferAction : CREOfferAction?
            if (savedStateHandle.contains("creOfferAction")) {
                if (Parcelable::class.java.isAssignableFrom(CREOfferAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(CREOfferAction::class.java)) {
                    __creOfferAction = savedStateHandle.get<CREOfferAction?>("creOfferAction")
                } else {
                    throw UnsupportedOperationException(CREOfferAction::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __creOfferAction = null
            }
            return OfferDetailsFragmentArgs(__creOfferAttributes, __creOfferAction)
        }
    }
}
