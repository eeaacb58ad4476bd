/*
 * Packs and unpacks the two required arguments of the deposit screen: an eligible account and a
 * check-deposit profile. Callers building a navigation request use toBundle or toSavedStateHandle,
 * and the receiving screen rebuilds the arguments with fromBundle or fromSavedStateHandle. Both
 * directions use the fixed keys "account" and "rcdProfile", so a writer and a reader stay
 * compatible only while those strings match. For each value the code checks whether its class is
 * Parcelable or Serializable and stores it that way; a class that is neither makes every method
 * throw UnsupportedOperationException.
 */
package com.brarario.feature.checkdeposit.presentation.deposit.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.checkdeposit.domain.model.RCDEligibleAccount
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import java.io.Serializable

/**
 * Navigation arguments of depositFragment, holding the [RCDEligibleAccount] and the [RCDProfile].
 */
data class RCDDepositFragmentArgs(
        val account: RCDEligibleAccount,
        val rcdProfile: RCDProfile
): NavArgs
{
    // Builds a new Bundle each call; account is written before rcdProfile, so a type failure on
    // the account throws before the profile is examined.
    fun toBundle(): Bundle {
        val __result = Bundle()
        // The check looks at the declared class, not the runtime object, so the same branch is
        // taken on every call; Parcelable is tried first, so a class implementing both is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
            __result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
            __result.putSerializable("account", this.account as Serializable)
        } else {
            // Reached only if the class implements neither interface, so any call fails instead of
            // writing a value that could not be read back.
            throw UnsupportedOperationException(RCDEligibleAccount::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java)) {
            __result.putParcelable("rcdProfile", this.rcdProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
            __result.putSerializable("rcdProfile", this.rcdProfile as Serializable)
        } else {
            throw UnsupportedOperationException(RCDProfile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    // Same key and type rules as toBundle, but the values go into a fresh SavedStateHandle, for
    // callers that hold state there instead of in a Bundle.
    fun toSavedStateHandle(): SavedStateHandle {
        val __result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
            __result.set("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
            __result.set("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(RCDEligibleAccount::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java)) {
            __result.set("rcdProfile", this.rcdProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
            __result.set("rcdProfile", this.rcdProfile as Serializable)
        } else {
            throw UnsupportedOperationException(RCDProfile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }

    // @JvmStatic lets Java callers use these factories as static methods on the class.
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RCDDepositFragmentArgs {
            // Sets the class loader before reading so that Parcelable values of this module's
            // classes can be unmarshalled from the bundle.
            bundle.classLoader = RCDDepositFragmentArgs::class.java.classLoader
            val __account : RCDEligibleAccount?
            if (bundle.containsKey("account")) {
                if (Parcelable::class.java.isAssignableFrom(RCDEligibleAccount::class.java) ||
                        Serializable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
                    // The cast fails with ClassCastException if the key holds a value of another
                    // type.
                    __account = bundle.get("account") as RCDEligibleAccount?
                } else {
                    throw UnsupportedOperationException(RCDEligibleAccount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing key,
                // because the data class needs non-null values.
                if (__account == null) {
                    throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Arguments are checked in order, so a bundle holding only "rcdProfile" fails here
                // with the account message before the profile is looked at.
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            val __rcdProfile : RCDProfile?
            if (bundle.containsKey("rcdProfile")) {
                if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    __rcdProfile = bundle.get("rcdProfile") as RCDProfile?
                } else {
                    throw UnsupportedOperationException(RCDProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rcdProfile == null) {
                    throw IllegalArgumentException("Argument \"rcdProfile\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rcdProfile\" is missing and does not have an android:defaultValue")
            }
            // Reached only when both values were present and non-null.
            return RCDDepositFragmentArgs(__account, __rcdProfile)
        }

        /**
         * Mirrors fromBundle but reads from a SavedStateHandle: contains decides presence, and a
         * present null or a missing key throws IllegalArgumentException, with the account checked
         * first.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RCDDepositFragmentArgs {
            val __account : RCDEligibleAccount?
            if (savedStateHandle.contains("account")) {
                if (Parcelable::class.java.isAssignableFrom(RCDEligibleAccount::class.java) ||
                        Serializable::class.java.isAssignableFrom(RCDEligibleAccount::class.java)) {
                    __account = savedStateHandle.get<RCDEligibleAccount>("account")
                } else {
                    throw UnsupportedOperationException(RCDEligibleAccount::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__account == null) {
                    throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            val __rcdProfile : RCDProfile?
            if (savedStateHandle.contains("rcdProfile")) {
                if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    __rcdProfile = savedStateHandle.get<RCDProfile>("rcdProfile")
                } else {
                    throw UnsupportedOperationException(RCDProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__rcdProfile == null) {
                    throw IllegalArgumentException("Argument \"rcdProfile\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"rcdProfile\" is missing and does not have an android:defaultValue")
            }
            // Both arguments were present and non-null at this point.
            return RCDDepositFragmentArgs(__account, __rcdProfile)
        }
    }
}
