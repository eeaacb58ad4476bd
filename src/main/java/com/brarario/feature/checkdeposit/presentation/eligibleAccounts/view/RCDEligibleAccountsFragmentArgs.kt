/*
 * Carries the one required RCDProfile argument of the eligible-accounts screen and converts it to
 * and from a Bundle or SavedStateHandle under the key "rcdProfile". The writers store the profile
 * as Parcelable when its class implements Parcelable, otherwise as Serializable, and throw
 * UnsupportedOperationException if it is neither. The readers accept the stored value only under
 * that same condition. Both readers throw IllegalArgumentException when the key is absent or holds
 * null, so a built instance always has a profile.
 */
package com.brarario.feature.checkdeposit.presentation.eligibleAccounts.view

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.checkdeposit.domain.model.RCDProfile
import java.io.Serializable

data class RCDEligibleAccountsFragmentArgs(
    val rcdProfile: RCDProfile
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the declared class RCDProfile, not on the runtime object, and
        // Parcelable is chosen when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java)) {
            result.putParcelable("rcdProfile", this.rcdProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
            result.putSerializable("rcdProfile", this.rcdProfile as Serializable)
        } else {
            throw UnsupportedOperationException(RCDProfile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * Uses the same key and the same type choice as toBundle, so fromSavedStateHandle can read the
     * result back.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java)) {
            result.set("rcdProfile", this.rcdProfile as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
            result.set("rcdProfile", this.rcdProfile as Serializable)
        } else {
            throw UnsupportedOperationException(RCDProfile::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RCDEligibleAccountsFragmentArgs {
            // Setting this class's loader lets a Parcelable profile be unmarshalled with classes
            // this module can load.
            bundle.setClassLoader(RCDEligibleAccountsFragmentArgs::class.java.classLoader)
            val __rcdProfile : RCDProfile?
            if (bundle.containsKey("rcdProfile")) {
                if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    __rcdProfile = bundle.get("rcdProfile") as RCDProfile?
                } else {
                    throw UnsupportedOperationException(RCDProfile::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key whose value is null is rejected just like a missing key, which
                // keeps rcdProfile non-null.
                if (__rcdProfile == null) {
                    throw IllegalArgumentException("Argument \"rcdProfile\" is marked as non-null but was passed a null value.")
                }
            } else {
                // For example, a Bundle built without toBundle that lacks the "rcdProfile" key
                // ends up here.
                throw IllegalArgumentException("Required argument \"rcdProfile\" is missing and does not have an android:defaultValue")
            }
            return RCDEligibleAccountsFragmentArgs(__rcdProfile)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RCDEligibleAccountsFragmentArgs {
            // Mirrors fromBundle but reads the handle directly, with no class loader to set.
            val __rcdProfile : RCDProfile?
            if (savedStateHandle.contains("rcdProfile")) {
                if (Parcelable::class.java.isAssignableFrom(RCDProfile::class.java) ||
                        Serializable::class.java.isAssignableFrom(RCDProfile::class.java)) {
                    __rcdProfile = savedStateHandle.get<RCDProfile?>("rcdProfile")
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
            return RCDEligibleAccountsFragmentArgs(__rcdProfile)
        }
    }
}
