/*
 * Holds the required account ID for the card list screen and converts it to and from a Bundle or
 * SavedStateHandle under the key accountId. Both factory methods throw IllegalArgumentException
 * when the key is absent or maps to null. For example, a bundle holding accountId A1 yields
 * CardListFragmentArgs(A1), while an empty bundle fails with the missing-argument message.
 */
package com.brarario.feature.cardmanagement.ui.carddetails

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CardListFragmentArgs(
    val accountId: String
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
        fun fromBundle(bundle: Bundle): CardListFragmentArgs {
            // Sets the class loader before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.classLoader = CardListFragmentArgs::class.java.classLoader
            val __accountId : String?
            if (bundle.containsKey("accountId")) {
                __accountId = bundle.getString("accountId")
                if (__accountId == null) {
                    throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return CardListFragmentArgs(__accountId)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CardListFragmentArgs {
            val __accountId : String?
            if (savedStateHandle.contains("accountId")) {
                // A key that is present but holds null is rejected separately from a missing key,
                // and each case has its own message.
                __accountId = savedStateHandle["accountId"]
                if (__accountId == null) {
                    throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"accountId\" is missing and does not have an android:defaultValue")
            }
            return CardListFragmentArgs(__accountId)
        }
    }
}
