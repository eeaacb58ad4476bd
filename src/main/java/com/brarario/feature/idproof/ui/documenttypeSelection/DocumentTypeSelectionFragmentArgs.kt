/*
 * Holds the optional accountId argument and turns it into, or reads it back from, a Bundle or a
 * SavedStateHandle under the key "accountId". A missing key and a stored null both give a null
 * accountId, so the two cases cannot be told apart.
 */
package com.brarario.feature.idproof.ui.documenttypeSelection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DocumentTypeSelectionFragmentArgs(
        val accountId: String? = null,
) : NavArgs {
    /**
     * The key is always written, even when accountId is null, so fromBundle later finds the key
     * and reads null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["accountId"] = this.accountId
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentTypeSelectionFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(DocumentTypeSelectionFragmentArgs::class.java.classLoader)
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                 __accountId = bundle.getString("accountId")
            } else {
                 __accountId = null
            }
            return DocumentTypeSelectionFragmentArgs(
                    accountId = __accountId,
                    )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                DocumentTypeSelectionFragmentArgs {
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                 __accountId = savedStateHandle["accountId"]
            } else {
                 __accountId = null
            }
            return DocumentTypeSelectionFragmentArgs(
                    accountId = __accountId,
                    )
        }
    }
}
