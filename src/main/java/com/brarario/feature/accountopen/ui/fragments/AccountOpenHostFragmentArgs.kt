/*
 * Converts the host fragment's two optional string arguments, accountType and productOffer,
 * between a typed value and either a Bundle or a SavedStateHandle. The to-methods write both keys.
 * The companion's from-methods read them back and give null for any key that is absent, so a round
 * trip through either container returns an equal object.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountOpenHostFragmentArgs(
    val accountType: String? = null,
    val productOffer: String? = null
) : NavArgs {

    /**
     * Both keys are written even when their values are null, so fromBundle later finds them
     * present and reads null.
     */
    fun toBundle() = Bundle().apply {
        putString("accountType", accountType)
        putString("productOffer", productOffer)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also { handle ->
        handle["accountType"] = this.accountType
        handle["productOffer"] = this.productOffer
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountOpenHostFragmentArgs {
            bundle.classLoader = AccountOpenHostFragmentArgs::class.java.classLoader

            return AccountOpenHostFragmentArgs(
            accountType = if (bundle.containsKey("accountType")) bundle.getString("accountType") else null,
            productOffer = if (bundle.containsKey("productOffer")) bundle.getString("productOffer") else null
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountOpenHostFragmentArgs {
            return AccountOpenHostFragmentArgs(
                accountType = if (savedStateHandle.contains("accountType")) savedStateHandle["accountType"] else null,
                productOffer = if (savedStateHandle.contains("productOffer")) savedStateHandle["productOffer"] else null
            )
        }
    }
}
