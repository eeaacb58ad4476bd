/*
 * Holds the arguments of the account-validation screen and moves them to and from a Bundle or a
 * SavedStateHandle under the keys selectedToken, newEnrollmentFlow and accountId. The writers
 * store every field. The readers fill in defaults for missing optional keys, but throw
 * IllegalArgumentException when selectedToken is missing or when a present key holds null.
 * CustomerToken is stored as Parcelable when it implements that, and otherwise as Serializable.
 * Any other type makes a conversion throw UnsupportedOperationException once it reaches the token.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.zelle.model.CustomerToken
import java.io.Serializable

/**
 * Only selectedToken has no default, so it is the one argument every caller must supply.
 */
data class ValidateAccountFragmentArgs(
  val selectedToken: CustomerToken,
  val newEnrollmentFlow: Boolean = true,
  val accountId: String = "",
) : NavArgs {
  @SuppressWarnings("CheckResult")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("newEnrollmentFlow", this.newEnrollmentFlow)
    result.putString("accountId", this.accountId)
    // The branch is chosen from the declared class, so a CustomerToken that implements both
    // interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java)) {
      result.putParcelable("selectedToken", this.selectedToken as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
      result.putSerializable("selectedToken", this.selectedToken as Serializable)
    }
    else {
      throw UnsupportedOperationException(CustomerToken::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @SuppressWarnings("CheckResult")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("newEnrollmentFlow", this.newEnrollmentFlow)
    result.set("accountId", this.accountId)
    if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java)) {
      result.set("selectedToken", this.selectedToken as Parcelable)
    }
    else if (Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
      result.set("selectedToken", this.selectedToken as Serializable)
    }
    else {
      throw UnsupportedOperationException(CustomerToken::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ValidateAccountFragmentArgs {
      // The class loader is set before any read, so a parcelled CustomerToken can be rebuilt with
      // the classes this one can see.
      bundle.classLoader = ValidateAccountFragmentArgs::class.java.classLoader
      val __newEnrollmentFlow : Boolean
      // A missing key falls back to true, the same as the constructor default. getBoolean cannot
      // return null, so no null check is needed on this path.
      if (bundle.containsKey("newEnrollmentFlow")) {
        __newEnrollmentFlow = bundle.getBoolean("newEnrollmentFlow")
      } else {
        __newEnrollmentFlow = true
      }
      val __accountId : String?
      if (bundle.containsKey("accountId")) {
        __accountId = bundle.getString("accountId")
        if (__accountId == null) {
          throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value.")
        }
      } else {
        __accountId = ""
      }
      if (!bundle.containsKey("selectedToken")) {
        throw IllegalArgumentException("Required argument \"selectedToken\" is missing and does not have an android:defaultValue")
      }
      val __selectedToken : CustomerToken?
      if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java) ||
          Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
        // The cast to CustomerToken? lets a stored null reach the check below, while a value of
        // another type fails the cast with ClassCastException.
        __selectedToken = bundle.get("selectedToken") as CustomerToken?
        if (__selectedToken == null) {
          throw IllegalArgumentException("Argument \"selectedToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw UnsupportedOperationException(CustomerToken::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return ValidateAccountFragmentArgs(__selectedToken, __newEnrollmentFlow, __accountId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): ValidateAccountFragmentArgs {
      // Unlike the Bundle path, the handle can hold a boxed null for newEnrollmentFlow, so a
      // present key holding null throws instead of falling back to the default. For example, a
      // handle that holds only selectedToken gives newEnrollmentFlow true and an empty accountId.
      val __newEnrollmentFlow : Boolean?
      if (savedStateHandle.contains("newEnrollmentFlow")) {
        __newEnrollmentFlow = savedStateHandle["newEnrollmentFlow"]
        if (__newEnrollmentFlow == null) {
          throw IllegalArgumentException("Argument \"newEnrollmentFlow\" of type boolean does not support null values")
        }
      } else {
        __newEnrollmentFlow = true
      }
      val __accountId : String?
      if (savedStateHandle.contains("accountId")) {
        __accountId = savedStateHandle["accountId"]
        if (__accountId == null) {
          throw IllegalArgumentException("Argument \"accountId\" is marked as non-null but was passed a null value")
        }
      } else {
        __accountId = ""
      }
      if (!savedStateHandle.contains("selectedToken")) {
        throw IllegalArgumentException("Required argument \"selectedToken\" is missing and does not have an android:defaultValue")
      }
      val __selectedToken : CustomerToken?
      if (Parcelable::class.java.isAssignableFrom(CustomerToken::class.java) ||
          Serializable::class.java.isAssignableFrom(CustomerToken::class.java)) {
        // The value's type comes from the declared variable, and the null check below rejects a
        // key that was set to null.
        __selectedToken = savedStateHandle["selectedToken"]
        if (__selectedToken == null) {
          throw IllegalArgumentException("Argument \"selectedToken\" is marked as non-null but was passed a null value")
        }
      } else {
        throw UnsupportedOperationException(CustomerToken::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return ValidateAccountFragmentArgs(__selectedToken, __newEnrollmentFlow, __accountId)
    }
  }
}
