/*
 * Holds the optional accountId navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "accountId". Both readers fall back to null when the key is
 * absent, so an absent key and a stored null read back the same.
 */
package com.brarario.feature.idproof.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DocumentsHostFragmentArgs(
    val accountId: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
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
        fun fromBundle(bundle: Bundle): DocumentsHostFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(DocumentsHostFragmentArgs::class.java.classLoader)
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                // A present key with a null value also yields null here.
                __accountId = bundle.getString("accountId")
            } else {
                __accountId = null
            }
            return DocumentsHostFragmentArgs(__accountId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DocumentsHostFragmentArgs {
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                // The value is read by the generic get, with its type inferred from __accountId.
                __accountId = savedStateHandle["accountId"]
            } else {
                __accountId = null
            }
            return DocumentsHostFragmentArgs(__accountId)
        }
    }
}
