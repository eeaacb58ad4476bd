/*
 * Carries the host fragment's single optional argument, the account id, and converts it to and
 * from a Bundle or a SavedStateHandle under the same "accountId" key the host reads. Each reader
 * falls back to null when the key is absent, so an empty Bundle yields args with a null id.
 */
package com.brarario.feature.checkdeposit.presentation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CheckDepositHostFragmentArgs(
    val accountId: String? = null,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // A null id is still stored as an entry, so fromBundle later finds the key and reads null
        // back.
        result.putString("accountId", this.accountId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("accountId", this.accountId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CheckDepositHostFragmentArgs {
            // Sets the loader the bundle uses to unparcel its values before any of them are read.
            bundle.setClassLoader(CheckDepositHostFragmentArgs::class.java.classLoader)
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
            } else {
                __accountId = null
            }
            return CheckDepositHostFragmentArgs(
                __accountId
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CheckDepositHostFragmentArgs {
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                __accountId = savedStateHandle.get<String?>("accountId")
            } else {
                __accountId = null
            }
            return CheckDepositHostFragmentArgs(
                __accountId
            )
        }
    }
}
