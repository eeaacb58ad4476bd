/*
 * Holds the one required argument of the split details screen, a transaction, and moves it into
 * and out of a Bundle or SavedStateHandle under the key "transaction". The writers choose
 * Parcelable or Serializable storage by checking at run time which interface ZelleTransaction
 * implements, and the readers run the same check before accepting the stored value; since the
 * class is fixed, every call takes the same branch. Both readers throw when the key is absent or
 * holds null, so these args can never be built without a transaction.
 */
package com.brarario.feature.zelle.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.brarario.feature.zelle.model.ZelleTransaction
import java.io.Serializable

public data class SplitTransactionDetailsFragmentArgs(
  public val transaction: ZelleTransaction,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is chosen when the class implements both interfaces, otherwise Serializable is
    // used; a class with neither makes every call throw UnsupportedOperationException.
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

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
      // SavedStateHandle.set accepts the Parcelable directly, so this branch needs no cast.
      result.set("transaction", this.transaction)
    } else if (Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
      result.set("transaction", this.transaction as Serializable)
    } else {
      throw UnsupportedOperationException(ZelleTransaction::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SplitTransactionDetailsFragmentArgs {
      // Set before reading so that the stored transaction is unmarshalled with this module's class
      // loader rather than the bundle's default one.
      bundle.classLoader = SplitTransactionDetailsFragmentArgs::class.java.classLoader
      val __transaction : ZelleTransaction?
      if (bundle.containsKey("transaction")) {
        if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java) ||
            Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
          // The untyped get returns whatever was stored, and the cast accepts it as is; a value of
          // another type under this key fails here with ClassCastException.
          __transaction = bundle.get("transaction") as ZelleTransaction?
        } else {
          throw UnsupportedOperationException(ZelleTransaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__transaction == null) {
          throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
      }
      return SplitTransactionDetailsFragmentArgs(
          __transaction
      )
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SplitTransactionDetailsFragmentArgs {
      val __transaction : ZelleTransaction?
      if (savedStateHandle.contains("transaction")) {
        if (Parcelable::class.java.isAssignableFrom(ZelleTransaction::class.java) ||
            Serializable::class.java.isAssignableFrom(ZelleTransaction::class.java)) {
          __transaction = savedStateHandle.get("transaction")
        } else {
          throw UnsupportedOperationException(ZelleTransaction::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__transaction == null) {
          throw IllegalArgumentException("Argument \"transaction\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transaction\" is missing and does not have an android:defaultValue")
      }
      return SplitTransactionDetailsFragmentArgs(
          __transaction
      )
    }
  }
}
