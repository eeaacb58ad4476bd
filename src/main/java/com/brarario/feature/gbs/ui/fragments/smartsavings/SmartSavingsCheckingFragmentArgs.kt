/*
 * Carries one integer navigation argument for the smart savings checking screen, defaulting to -1,
 * and converts it to and from a Bundle and a SavedStateHandle under one shared key. fromBundle and
 * fromSavedStateHandle rebuild the args, while toBundle and toSavedStateHandle write them back, so
 * the key string must match across all four.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SmartSavingsCheckingFragmentArgs(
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
        fun fromBundle(bundle: Bundle): SmartSavingsCheckingFragmentArgs {
            bundle.setClassLoader(SmartSavingsCheckingFragmentArgs::class.java.classLoader)
            val __SMARTSAVINGSONCOMPLETEDIRECTION : Int
            // A missing key yields -1, the constructor's default, so an empty Bundle produces args
            // equal to SmartSavingsCheckingFragmentArgs().
            if (bundle.containsKey("SMART_SAVINGS_ON_COMPLETE_DIRECTION")) {
                __SMARTSAVINGSONCOMPLETEDIRECTION = bundle.getInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION")
            } else {
                __SMARTSAVINGSONCOMPLETEDIRECTION = -1
            }
            return SmartSavingsCheckingFragmentArgs(__SMARTSAVINGSONCOMPLETEDIRECTION)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SmartSavingsCheckingFragmentArgs {
            val __SMARTSAVINGSONCOMPLETEDIRECTION : Int?
            if (savedStateHandle.contains("SMART_SAVINGS_ON_COMPLETE_DIRECTION")) {
                __SMARTSAVINGSONCOMPLETEDIRECTION =
                    savedStateHandle.get<Int>("SMART_SAVINGS_ON_COMPLETE_DIRECTION")
                // A key that is present but mapped to null is rejected, because the Int field
                // cannot hold null; only an absent key falls back to -1.
                if (__SMARTSAVINGSONCOMPLETEDIRECTION == null) {
                    throw IllegalArgumentException(
                        "Argument \"SMART_SAVINGS_ON_COMPLETE_DIRECTION\" of type integer does not support null values"
                        )
                }
            } else {
                __SMARTSAVINGSONCOMPLETEDIRECTION = -1
            }
            return SmartSavingsCheckingFragmentArgs(__SMARTSAVINGSONCOMPLETEDIRECTION)
        }
    }
}
