/*
 * Carries an optional accountId for the landing screen and converts it to and from a Bundle or a
 * SavedStateHandle. All four conversions use the same "accountId" key and must be kept in step.
 */
package com.brarario.feature.checkdeposit.presentation.landing.view

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RCDLandingFragmentArgs(
    val accountId: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountId", accountId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["accountId"] = accountId
        return result
    }
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RCDLandingFragmentArgs {
            // Sets the class loader before any read so the bundle's values can be unmarshalled
            // with this module's classes.
            bundle.setClassLoader(RCDLandingFragmentArgs::class.java.classLoader)
            // A missing key and a stored null both give a null accountId.
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
            } else {
                __accountId = null
            }
            return RCDLandingFragmentArgs(
                accountId = __accountId,
            )
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RCDLandingFragmentArgs {
            // Follows the same rule as fromBundle: without the key, the value is null.
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                __accountId = savedStateHandle["accountId"]
            } else {
                __accountId = null
            }
            return RCDLandingFragmentArgs(
                accountId = __accountId,
            )
        }
    }
}
