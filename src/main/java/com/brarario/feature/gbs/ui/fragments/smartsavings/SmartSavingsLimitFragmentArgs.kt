/*
 * Carries one integer navigation argument stored under the key
 * "SMART_SAVINGS_ON_COMPLETE_DIRECTION", with -1 when no value is given. toBundle and
 * toSavedStateHandle write the value, and the companion's fromBundle and fromSavedStateHandle read
 * it back. The key string must match exactly on both the writing and reading sides.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The -1 default is also used by both readers when the key is absent, so a caller cannot tell an
 * explicit -1 from a missing argument.
 */
data class SmartSavingsLimitFragmentArgs(

    val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1

) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmartSavingsLimitFragmentArgs {
            bundle.setClassLoader(SmartSavingsLimitFragmentArgs::class.java.classLoader)
            var __smartSavingsOnCompleteDirection : Int = -1
            // A missing key gives -1, so fromBundle(Bundle()) returns args holding -1 instead of
            // failing.
            if (bundle.containsKey("SMART_SAVINGS_ON_COMPLETE_DIRECTION")) {
                __smartSavingsOnCompleteDirection = bundle.getInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION")
            }
            else {
                __smartSavingsOnCompleteDirection = -1
            }
            return SmartSavingsLimitFragmentArgs(__smartSavingsOnCompleteDirection)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmartSavingsLimitFragmentArgs {
            // The type is nullable because SavedStateHandle.get returns a nullable value.
            var __smartSavingsOnCompleteDirection : Int? = -1;
            if (savedStateHandle.contains("SMART_SAVINGS_ON_COMPLETE_DIRECTION")) {
                __smartSavingsOnCompleteDirection = savedStateHandle.get<Int>("SMART_SAVINGS_ON_COMPLETE_DIRECTION")
                // A key that is present but maps to null is rejected, while a key that is absent
                // falls back to -1.
                if (__smartSavingsOnCompleteDirection == null) {
                    throw IllegalArgumentException("Argument \"SMART_SAVINGS_ON_COMPLETE_DIRECTION\" of type integer does not support null values")
                }
            }
            else {
                __smartSavingsOnCompleteDirection = -1
            }
            return SmartSavingsLimitFragmentArgs(__smartSavingsOnCompleteDirection)
        }
    }

}
