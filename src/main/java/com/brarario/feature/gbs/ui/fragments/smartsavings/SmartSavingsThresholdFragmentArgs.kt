/*
 * Carries one integer navigation argument, the on-complete direction, between a Bundle or
 * SavedStateHandle and a typed object. Both writers store it under the same key that both readers
 * look up. So toBundle pairs with fromBundle, and toSavedStateHandle pairs with
 * fromSavedStateHandle, for a round trip. A missing key on either read path yields -1, which
 * matches the constructor default.
 */
package com.brarario.feature.gbs.ui.fragments.smartsavings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SmartSavingsThresholdFragmentArgs(
    val SMARTSAVINGSONCOMPLETEDIRECTION: Int = -1
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION", this.SMARTSAVINGSONCOMPLETEDIRECTION)
        return result
    }

    @Suppress("CanBeVal")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("SMART_SAVINGS_ON_COMPLETE_DIRECTION",
                    this.SMARTSAVINGSONCOMPLETEDIRECTION)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmartSavingsThresholdFragmentArgs {
            bundle.setClassLoader(SmartSavingsThresholdFragmentArgs::class.java.classLoader)
            val bundle_smartSavingsOnCompleteDirection : Int
            if (bundle.containsKey("SMART_SAVINGS_ON_COMPLETE_DIRECTION")) {
                bundle_smartSavingsOnCompleteDirection = bundle.getInt("SMART_SAVINGS_ON_COMPLETE_DIRECTION")
            } else {
                // An absent key falls back to -1, the same value as the constructor default, so an
                // empty Bundle gives SmartSavingsThresholdFragmentArgs(-1).
                bundle_smartSavingsOnCompleteDirection = -1
            }
            return SmartSavingsThresholdFragmentArgs(bundle_smartSavingsOnCompleteDirection)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SmartSavingsThresholdFragmentArgs {
            val savedStateHandle_smartSavingsOnCompleteDirection : Int
            if (savedStateHandle.contains("SMART_SAVINGS_ON_COMPLETE_DIRECTION")) {
                // Unlike fromBundle, a key that exists but holds null is rejected with
                // IllegalArgumentException instead of being defaulted; only a missing key gives
                // -1.
                savedStateHandle_smartSavingsOnCompleteDirection =
                        savedStateHandle.get<Int?>("SMART_SAVINGS_ON_COMPLETE_DIRECTION")
                        ?: throw IllegalArgumentException(
                        "Argument \"SMART_SAVINGS_ON_COMPLETE_DIRECTION\" of type integer does not support null values"
                        )
            } else {
                savedStateHandle_smartSavingsOnCompleteDirection = -1
            }
            return SmartSavingsThresholdFragmentArgs(savedStateHandle_smartSavingsOnCompleteDirection)
        }
    }
}
