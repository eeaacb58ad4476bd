/*
 * Carries the two optional string arguments of the source-account selection screen and converts
 * them to and from a Bundle or a SavedStateHandle under the keys "destinationAccountId" and
 * "transactionType". Writing and reading use the same keys, so a value written with toBundle and
 * read back with fromBundle comes out equal, nulls included.
 */
package com.brarario.feature.movemoney.fragments.transfer

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both values default to null, so an empty Bundle or handle yields
 * SourceAccountSelectFragmentArgs(null, null).
 */
data class SourceAccountSelectFragmentArgs(
    val destinationAccountId: String? = null,
    val transactionType: String? = null,
) : NavArgs {
    /**
     * Both keys are always written, even when a value is null, so the reading side finds the key
     * and reads back null.
     */
    fun toBundle(): Bundle = Bundle().apply {
        putString("destinationAccountId", this@SourceAccountSelectFragmentArgs.destinationAccountId)
        putString("transactionType", this@SourceAccountSelectFragmentArgs.transactionType)
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("destinationAccountId", this@SourceAccountSelectFragmentArgs.destinationAccountId)
        set("transactionType", this@SourceAccountSelectFragmentArgs.transactionType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SourceAccountSelectFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.setClassLoader(SourceAccountSelectFragmentArgs::class.java.classLoader)
            val __destinationAccountId : String?
            if (bundle.containsKey("destinationAccountId")) {
                __destinationAccountId = bundle.getString("destinationAccountId")
            } else {
                __destinationAccountId = null
            }
            val __transactionType : String?
            if (bundle.containsKey("transactionType")) {
                __transactionType = bundle.getString("transactionType")
            } else {
                __transactionType = null
            }
            return SourceAccountSelectFragmentArgs(__destinationAccountId, __transactionType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SourceAccountSelectFragmentArgs {
            // A missing key and a key stored with a null value both end up as null here.
            val __destinationAccountId : String?
            if (savedStateHandle.contains("destinationAccountId")) {
                __destinationAccountId = savedStateHandle["destinationAccountId"]
            } else {
                __destinationAccountId = null
            }
            val __transactionType : String?
            if (savedStateHandle.contains("transactionType")) {
                __transactionType = savedStateHandle["transactionType"]
            } else {
                __transactionType = null
            }
            return SourceAccountSelectFragmentArgs(__destinationAccountId, __transactionType)
        }
    }
}
