/*
 * Holds the four optional string navigation arguments of TransactionSettingsBaseFragment. Each
 * argument is stored under a key equal to its property name. The class converts them to and from a
 * Bundle or a SavedStateHandle, and a round trip through either form gives back an equal instance.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TransactionSettingsBaseFragmentArgs(
    val transactionType: String? = null,
    val sourceAccountId: String? = null,
    val destinationAccountId: String? = null,
    val myAdvanceDTO: String? = null
) : NavArgs {
    /**
     * Every key is written even when its field is null, so the Bundle always holds all four keys.
     */
    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("transactionType", this.transactionType)
        result.putString("sourceAccountId", this.sourceAccountId)
        result.putString("destinationAccountId", this.destinationAccountId)
        result.putString("myAdvanceDTO", this.myAdvanceDTO)
        return result
    }

    /**
     * Uses the same four keys as toBundle, and null fields are stored as explicit null entries.
     */
    @Suppress("DEPRECATION")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["transactionType"] = this.transactionType
        result["sourceAccountId"] = this.sourceAccountId
        result["destinationAccountId"] = this.destinationAccountId
        result["myAdvanceDTO"] = this.myAdvanceDTO
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): TransactionSettingsBaseFragmentArgs {
            // The class loader is set before any read, so unparceling uses this class's loader.
            bundle.setClassLoader(TransactionSettingsBaseFragmentArgs::class.java.classLoader)
            // A missing key and a stored null both yield null; for example, a bundle holding only
            // sourceAccountId "A1" gives sourceAccountId "A1" and the other three fields null.
            val result = TransactionSettingsBaseFragmentArgs(
                if (bundle.containsKey("transactionType")) bundle.getString("transactionType") else null,
                if (bundle.containsKey("sourceAccountId")) bundle.getString("sourceAccountId") else null,
                if (bundle.containsKey("destinationAccountId")) bundle.getString("destinationAccountId") else null,
                if (bundle.containsKey("myAdvanceDTO")) bundle.getString("myAdvanceDTO") else null
            )
            return result
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        @JvmName("fromSavedStateHandle")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransactionSettingsBaseFragmentArgs {
            // Checking contains first mirrors fromBundle, so a handle missing myAdvanceDTO and one
            // storing null for it give the same result.
            val result = TransactionSettingsBaseFragmentArgs(
                if (savedStateHandle.contains("transactionType")) savedStateHandle["transactionType"] else null,
                if (savedStateHandle.contains("sourceAccountId")) savedStateHandle["sourceAccountId"] else null,
                if (savedStateHandle.contains("destinationAccountId")) savedStateHandle["destinationAccountId"] else null,
                if (savedStateHandle.contains("myAdvanceDTO")) savedStateHandle["myAdvanceDTO"] else null
            )
            return result
        }
    }
}
