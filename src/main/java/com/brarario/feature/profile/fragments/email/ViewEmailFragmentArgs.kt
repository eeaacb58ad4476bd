/*
 * Holds the one boolean navigation argument for the email list screen and converts it to and from
 * a Bundle or a SavedStateHandle under the same key. A missing key always yields false, while an
 * explicit null in a SavedStateHandle is rejected.
 */
package com.brarario.feature.profile.fragments.email

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ViewEmailFragmentArgs(
    val navigatingFromSmartShield: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("navigatingFromSmartShield", this.navigatingFromSmartShield)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("navigatingFromSmartShield", this.navigatingFromSmartShield)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewEmailFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ViewEmailFragmentArgs::class.java.classLoader
            var _navigatingFromSmartShield : Boolean
            // An absent key falls back to false, the same as the constructor default.
            if (bundle.containsKey("navigatingFromSmartShield")) {
                _navigatingFromSmartShield = bundle.getBoolean("navigatingFromSmartShield")
            } else {
                _navigatingFromSmartShield = false
            }
            return ViewEmailFragmentArgs(_navigatingFromSmartShield)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ViewEmailFragmentArgs {
            var _navigatingFromSmartShield : Boolean?
            if (savedStateHandle.contains("navigatingFromSmartShield")) {
                _navigatingFromSmartShield = savedStateHandle["navigatingFromSmartShield"]
                // When the key is present but holds null, this throws IllegalArgumentException
                // instead of defaulting, unlike an absent key.
                if (_navigatingFromSmartShield == null) {
                    throw IllegalArgumentException("Argument \"navigatingFromSmartShield\" of type boolean does not support null values")
                }
            } else {
                _navigatingFromSmartShield = false
            }
            return ViewEmailFragmentArgs(_navigatingFromSmartShield)
        }
    }
}
