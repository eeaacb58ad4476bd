/*
 * Holds the account summary screen's one navigation argument, an account id, under the key
 * "accountId". It converts the argument to and from a Bundle or a SavedStateHandle. A missing key
 * gives an empty string, while a key that is present but null throws IllegalArgumentException.
 */
package com.brarario.feature.dashboard.ui.accountsummary

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Defaults to an empty string, which is also what both readers return when the key is absent.
 */
data class AccountSummaryFragmentArgs(
    val accountId: String = "",
) : NavArgs {

    fun toBundle(): Bundle =
        Bundle().apply {
            putString("accountId", accountId)
        }

    fun toSavedStateHandle(): SavedStateHandle =
        SavedStateHandle().apply {
            this["accountId"] = accountId
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountSummaryFragmentArgs {
            // The class loader is set before reading so the bundle's contents unparcel with this
            // module's classes.
            bundle.setClassLoader(AccountSummaryFragmentArgs::class.java.classLoader)
            val accountId =
                when {
                    // containsKey separates an absent argument, which becomes "", from one passed
                    // explicitly as null, which is rejected.
                    bundle.containsKey("accountId") -> {
                        bundle.getString("accountId") ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
                    }
                    else -> ""
                }
            return AccountSummaryFragmentArgs(accountId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountSummaryFragmentArgs {
            val accountId =
                when {
                    // The handle uses the same rule as the Bundle path: absent gives "" and
                    // explicit null throws.
                    savedStateHandle.contains("accountId") -> {
                        savedStateHandle.get<String>("accountId") ?: throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value")
                    }
                    else -> ""
                }
            return AccountSummaryFragmentArgs(accountId)
        }
    }
}
