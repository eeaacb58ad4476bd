/*
 * Carries the single required accountId navigation argument for the identity alert screen. It
 * moves the argument in and out of a Bundle or a SavedStateHandle under the key accountId. Both
 * factory methods are strict: a missing key or a null value throws IllegalArgumentException
 * instead of producing an instance.
 */
package com.brarario.feature.dashboard.ui.identityAlert

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class IdentityAlertFragmentArgs(
    val accountId: String
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["accountId"] = this.accountId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IdentityAlertFragmentArgs {
            // Sets the class loader before reading so any values the bundle unparcels use this
            // class's loader.
            bundle.setClassLoader(IdentityAlertFragmentArgs::class.java.classLoader)
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
                // A present but null value is rejected separately from a missing key, so the two
                // failures give different messages.
                if (__accountId == null) {
                    throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return IdentityAlertFragmentArgs(__accountId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                IdentityAlertFragmentArgs {
            // Applies the same two checks as fromBundle, reading from the SavedStateHandle.
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                __accountId = savedStateHandle["accountId"]
                if (__accountId == null) {
                    throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return IdentityAlertFragmentArgs(__accountId)
        }
    }
}
