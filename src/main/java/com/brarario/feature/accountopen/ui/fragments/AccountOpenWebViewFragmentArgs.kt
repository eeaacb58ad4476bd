/*
 * Carries the single required accountType argument for the web view fragment through a Bundle or a
 * SavedStateHandle. How AccountType is stored depends on which interface it implements, so every
 * method checks by reflection for Parcelable, then Serializable, and throws
 * UnsupportedOperationException if it implements neither. The readers in the companion also reject
 * a missing key or a stored null with IllegalArgumentException, so a constructed object always
 * holds a non-null accountType.
 */
package com.brarario.feature.accountopen.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.accountopen.models.account.AccountType
import java.io.Serializable

data class AccountOpenWebViewFragmentArgs(
    val accountType: AccountType
) : NavArgs {

    fun toBundle() = Bundle().apply {
        // Parcelable is tested before Serializable, so a type that implements both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
            this.putParcelable("accountType", this@AccountOpenWebViewFragmentArgs.accountType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
            this.putSerializable("accountType", this@AccountOpenWebViewFragmentArgs.accountType as Serializable)
        } else {
            throw UnsupportedOperationException(AccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().also { handle ->
        if (Parcelable::class.java.isAssignableFrom(AccountType::class.java)) {
            handle["accountType"] = this.accountType as Parcelable
        } else if (Serializable::class.java.isAssignableFrom(AccountType::class.java)) {
            handle["accountType"] = this.accountType as Serializable
        } else {
            throw UnsupportedOperationException(AccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountOpenWebViewFragmentArgs {
            // The Bundle needs this class loader to rebuild a custom Parcelable or Serializable
            // AccountType when it is read back.
            bundle.classLoader = AccountOpenWebViewFragmentArgs::class.java.classLoader
            // The missing-key check runs first, so an absent argument is reported as missing even
            // when AccountType is unsupported.
            if (!bundle.containsKey("accountType")) {
                throw IllegalArgumentException("Required argument \"accountType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(AccountType::class.java)
                && !Serializable::class.java.isAssignableFrom(AccountType::class.java)
            ) {
                throw UnsupportedOperationException(AccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The raw value is cast to a nullable AccountType. A key that is present but holds
            // null falls through to the elvis and throws, while a value of another type fails the
            // cast with ClassCastException.
            val accountType = bundle.get("accountType") as AccountType?
                ?: throw IllegalArgumentException("Argument \"accountType\" is marked as non-null but was passed a null value.")

            return AccountOpenWebViewFragmentArgs(accountType = accountType)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountOpenWebViewFragmentArgs {
            if (!savedStateHandle.contains("accountType")) {
                throw IllegalArgumentException("Required argument \"accountType\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(AccountType::class.java) &&
                !Serializable::class.java.isAssignableFrom(AccountType::class.java)
            ) {
                throw UnsupportedOperationException(AccountType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // As in fromBundle, a key that is present but maps to null is rejected instead of
            // producing an object.
            val accountType =
                savedStateHandle.get<AccountType>("accountType") ?: throw IllegalArgumentException("Argument \"accountType\" is marked as non-null but was passed a null value")
            return AccountOpenWebViewFragmentArgs(accountType = accountType)
        }
    }
}
