/*
 * Carries the required transaction argument for the transaction-details screen and converts it to
 * and from a Bundle or a SavedStateHandle under the key "transaction". Each write picks its
 * storage form by checking whether ZelleTransaction implements Parcelable, then Serializable, and
 * throws UnsupportedOperationException if it implements neither. There is no default value: both
 * read paths throw IllegalArgumentException when the key is missing or holds null.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.zelle.model.ZelleTransaction
import java.io.Serializable

data class TransactionDetailsFragmentArgs(
    val transaction: ZelleTransaction
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Parcelable is tested first, so a class implementing both interfaces is stored as
        // Parcelable; the test is on the declared class, not on the runtime object.
        if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
            result.set("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
            result.set("transaction", this.transaction as Serializable)
        } else {
            throw UnsupportedOperationException(ZelleTransaction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
            result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
            result.putSerializable("transaction", this.transaction as Serializable)
        } else {
            throw UnsupportedOperationException(ZelleTransaction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {

        @JvmStatic
        @SuppressWarnings("unchecked")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TransactionDetailsFragmentArgs {
            // Declared nullable because the stored value can be null; the null check below turns
            // that case into an error before the non-null args are built.
            val __transaction : ZelleTransaction?
            if (savedStateHandle.contains("transaction")) {
                if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java) ||
                        Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
                    __transaction = savedStateHandle.get<ZelleTransaction?>("transaction")
                } else {
                    throw UnsupportedOperationException(ZelleTransaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key is an error rather than a default because the constructor gives
                // transaction no default value.
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            if (__transaction == null) {
                throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value")
            }
            return TransactionDetailsFragmentArgs(__transaction)
        }

        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionDetailsFragmentArgs {
            // Points the bundle at this class's loader before reading, so that a stored Parcelable
            // or Serializable can be resolved to ZelleTransaction.
            bundle.classLoader = TransactionDetailsFragmentArgs::class.java.classLoader
            val __transaction : ZelleTransaction?
            if (bundle.containsKey("transaction")) {
                if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java) ||
                        Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
                    // bundle.get returns the raw stored object; the cast throws ClassCastException
                    // if something other than a ZelleTransaction was stored under this key.
                    __transaction = bundle.get("transaction") as ZelleTransaction?
                } else {
                    throw UnsupportedOperationException(ZelleTransaction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
            }
            if (__transaction == null) {
                throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
            }
            return TransactionDetailsFragmentArgs(__transaction)
        }
    }
}
