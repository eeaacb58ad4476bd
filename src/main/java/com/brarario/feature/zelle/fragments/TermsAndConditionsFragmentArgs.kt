/*
 * Carries the single showAccept flag for the terms-and-conditions screen and converts it to and
 * from a Bundle or a SavedStateHandle under the key "showAccept". Both read paths fall back to
 * true when the key is absent, which matches the constructor default, so a missing argument and a
 * default-built instance agree.
 */
package com.brarario.feature.zelle.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TermsAndConditionsFragmentArgs(
    val showAccept: Boolean = true
) : NavArgs {

    @SuppressLint("DefaultLocale")
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // This key string must match the one read back in fromSavedStateHandle and fromBundle;
        // renaming it on one side only would make reads fall back to true.
        result.set("showAccept", this.showAccept)
        return result
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("showAccept", this.showAccept)
        return result
    }

    companion object {

        @JvmStatic
        @SuppressWarnings("unchecked")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TermsAndConditionsFragmentArgs {
            val __showAccept : Boolean
            if (savedStateHandle.contains("showAccept")) {
                // A key that is present but holds null throws instead of falling back to true, so
                // only an absent key gets the default.
                __showAccept = savedStateHandle.get<Boolean?>("showAccept") ?: throw IllegalArgumentException(
                    "Argument \"showAccept\" of type boolean does not support null values",
                )
            } else {
                __showAccept = true
            }
            return TermsAndConditionsFragmentArgs(__showAccept)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): TermsAndConditionsFragmentArgs {
            bundle.classLoader = TermsAndConditionsFragmentArgs::class.java.classLoader
            val __showAccept : Boolean
            if (bundle.containsKey("showAccept")) {
                __showAccept = bundle.getBoolean("showAccept")
            } else {
                __showAccept = true
            }
            return TermsAndConditionsFragmentArgs(__showAccept)
        }
    }
}
