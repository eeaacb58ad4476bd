/*
 * Carries a required CustomerToken and an optional lastToken flag for the contact method detail
 * screen, and converts them to and from Bundle and SavedStateHandle. Readers enforce this: a
 * missing or null token throws IllegalArgumentException, while a missing lastToken falls back to
 * false, the constructor default. When the writers succeed they store both keys, so a round trip
 * through either pair returns an equal object.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.zelle.model.CustomerToken
import java.io.Serializable

data class ContactMethodDetailFragmentArgs(
    val token: CustomerToken,
    val lastToken: Boolean = false
) : NavArgs {
    companion object {
        /**
         * Runs its checks in order: key present, type supported, value non-null. Only then is
         * lastToken read. The class loader is set first so a Parcelable token can be unmarshalled.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactMethodDetailFragmentArgs {
            val __token : CustomerToken?
            if (bundle.apply { classLoader = ContactMethodDetailFragmentArgs::class.java.classLoader }.containsKey("token")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
                    __token = bundle.get("token") as CustomerToken?
                } else {
                    throw UnsupportedOperationException(CustomerToken::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            // A key that holds a null value gets past the presence check and is rejected here.
            if (__token == null) {
                throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value.")
            }

            val __lastToken : Boolean
            if (bundle.containsKey("lastToken")) {
                // getBoolean returns false both when the value is false and when it has another
                // type.
                __lastToken = bundle.getBoolean("lastToken")
            } else {
                __lastToken = false
            }
            return ContactMethodDetailFragmentArgs(__token, __lastToken)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ContactMethodDetailFragmentArgs {
            val __token : CustomerToken?
            if (savedStateHandle.contains("token")) {
                if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java) ||
                    Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
                    __token = savedStateHandle.get<CustomerToken>("token")
                } else {
                    throw UnsupportedOperationException(CustomerToken::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            if (__token == null) {
                throw IllegalArgumentException("Argument \"token\" is marked as non-null but was passed a null value")
            }

            // Unlike the Bundle reader, a null stored under lastToken throws here, since
            // SavedStateHandle can hold null where getBoolean would have returned false.
            val __lastToken : Boolean?
            if (savedStateHandle.contains("lastToken")) {
                __lastToken = savedStateHandle.get<Boolean>("lastToken")
                if (__lastToken == null) {
                    throw IllegalArgumentException("Argument \"lastToken\" of type boolean does not support null values")
                }
            } else {
                __lastToken = false
            }
            return ContactMethodDetailFragmentArgs(__token, __lastToken)
        }
    }
    /**
     * Unlike AllTransactionsFragmentArgs, the writers throw when CustomerToken is neither
     * Parcelable nor Serializable. lastToken is always written, so the readers' false fallback
     * applies only to arguments built elsewhere.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java)) {
            result.putParcelable("token", this.token as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
            result.putSerializable("token", this.token as Serializable?)
        } else {
            throw UnsupportedOperationException(CustomerToken::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("lastToken", this.lastToken)
        return result
    }

    /**
     * Mirrors toBundle with the same keys, type checks and exception.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java)) {
            result.set("token", this.token as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
            result.set("token", this.token as Serializable?)
        } else {
            throw UnsupportedOperationException(CustomerToken::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.set("lastToken", this.lastToken)
        return result
    }

}
