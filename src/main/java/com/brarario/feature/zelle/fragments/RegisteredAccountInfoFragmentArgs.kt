/*
 * Holds the fragment's single required account argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "account". When writing, it checks at runtime whether Account
 * implements Parcelable or Serializable, stores it that way, and throws
 * UnsupportedOperationException if it implements neither. When reading, the key must exist and its
 * value must be non-null, or it throws IllegalArgumentException. The fragment's navArgs delegate
 * builds this class from the fragment's arguments Bundle, so the key name has to match on both
 * sides.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.zelle.model.Account
import java.io.Serializable

data class RegisteredAccountInfoFragmentArgs(
    val account: Account
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both interfaces is always stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.putParcelable("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.putSerializable("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(Account::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(Account::class.java)) {
            result.set("account", this.account as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Account::class.java)) {
            result.set("account", this.account as Serializable)
        } else {
            throw UnsupportedOperationException(Account::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisteredAccountInfoFragmentArgs {
            // Setting the class loader lets the Bundle unmarshal Account, which is an app class
            // that the default loader may not resolve.
            bundle.classLoader = RegisteredAccountInfoFragmentArgs::class.java.classLoader
            val __account : Account?
            if (bundle.containsKey("account")) {
                if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
                    Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    // The interface check is made on the class, not the stored value, and the
                    // nullable cast lets a stored null reach the separate null check below.
                    __account = bundle.get("account") as Account?
                } else {
                    throw UnsupportedOperationException(Account::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            if (__account == null) {
                throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value.")
            }
            return RegisteredAccountInfoFragmentArgs(__account)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                RegisteredAccountInfoFragmentArgs {
            val __account : Account?
            if (savedStateHandle.contains("account")) {
                if (Parcelable::class.java.isAssignableFrom(Account::class.java) ||
                    Serializable::class.java.isAssignableFrom(Account::class.java)) {
                    // Same nullable read as fromBundle, but no class loader is needed because
                    // SavedStateHandle holds the object itself.
                    __account = savedStateHandle.get<Account?>("account") as Account?
                } else {
                    throw UnsupportedOperationException(Account::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"account\" is missing and does not have an android:defaultValue")
            }
            if (__account == null) {
                throw IllegalArgumentException("Argument \"account\" is marked as non-null but was passed a null value")
            }
            return RegisteredAccountInfoFragmentArgs(__account)
        }
    }
}
