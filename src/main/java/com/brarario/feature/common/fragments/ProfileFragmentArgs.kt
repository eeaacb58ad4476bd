/*
 * Holds a single string navigation argument, navParameter, which defaults to an empty string. It
 * converts to and from a Bundle and a SavedStateHandle under the same key. Reading treats a
 * missing key as the default, while a key that is present but null raises
 * IllegalArgumentException. Because it is a data class, ProfileFragmentArgs("x").toBundle() read
 * back through fromBundle equals the original.
 */
package com.brarario.feature.common.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ProfileFragmentArgs(
    val navParameter: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("navParameter", this.navParameter)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("navParameter", this.navParameter)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileFragmentArgs {
            // Sets the bundle's class loader before any value is read from it.
            bundle.setClassLoader(ProfileFragmentArgs::class.java.classLoader)
            val __navParameter: String
            // A present key is checked separately from a null value, so absence falls back to ""
            // and an explicit null fails.
            if (bundle.containsKey("navParameter")) {
                __navParameter = bundle.getString("navParameter") ?: throw IllegalArgumentException(
                    "Argument \"navParameter\" is marked as non-null but was passed a null value."
                )
            } else {
                __navParameter = ""
            }
            return ProfileFragmentArgs(__navParameter)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ProfileFragmentArgs {
            val __navParameter: String?
            if (savedStateHandle.contains("navParameter")) {
                __navParameter = savedStateHandle["navParameter"]
                if (__navParameter == null) {
                    throw IllegalArgumentException(
                        "Argument \"navParameter\" is marked as non-null but was passed a null value"
                    )
                }
            } else {
                __navParameter = ""
            }
            return ProfileFragmentArgs(__navParameter)
        }
    }
}
