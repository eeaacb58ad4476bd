/*
 * Carries one required string argument, creOfferAction, and converts it to and from a Bundle or a
 * SavedStateHandle under the same key. Both readers throw IllegalArgumentException when the key is
 * absent or holds null.
 */
package com.brarario.feature.dashboard.webview

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Arguments for [FTBWebViewFragment].
 */
data class FTBWebViewFragmentArgs(
    val creOfferAction: String
) : NavArgs {
    /**
     * Writes under the same key that fromBundle reads, so toBundle followed by fromBundle yields
     * an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("creOfferAction", this.creOfferAction)
        return result
    }

    /**
     * Mirrors toBundle for SavedStateHandle, using the key that fromSavedStateHandle expects.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("creOfferAction", this.creOfferAction)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FTBWebViewFragmentArgs {
            // Sets the class loader before any read so that Parcelable content in the bundle can
            // be unmarshalled.
            bundle.setClassLoader(FTBWebViewFragmentArgs::class.java.classLoader)
            val __creOfferAction : String?
            if (bundle.containsKey("creOfferAction")) {
                __creOfferAction = bundle.getString("creOfferAction")
                if (__creOfferAction == null) {
                    throw IllegalArgumentException("Argument \"creOfferAction\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"creOfferAction\" is missing and does not have an android:defaultValue")
            }
            return FTBWebViewFragmentArgs(__creOfferAction)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                FTBWebViewFragmentArgs {
            val __creOfferAction : String?
            if (savedStateHandle.contains("creOfferAction")) {
                __creOfferAction = savedStateHandle["creOfferAction"]
                if (__creOfferAction == null) {
                    throw IllegalArgumentException("Argument \"creOfferAction\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"creOfferAction\" is missing and does not have an android:defaultValue")
            }
            return FTBWebViewFragmentArgs(__creOfferAction)
        }
    }
}
