/*
 * Holds five optional string arguments for the move-money host screen and converts them between
 * this typed form, an Android Bundle and a SavedStateHandle. Each converter writes or reads the
 * same five keys, so a value stored by toBundle or toSavedStateHandle comes back in the same field
 * from fromBundle or fromSavedStateHandle. Every field defaults to null, and a key that is absent
 * on reading also yields null, so callers can pass any subset of the arguments.
 */
package com.brarario.feature.movemoney.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Every field is nullable with a null default, so an instance built with no arguments is valid and
 * converts as five null entries.
 */
data class MMHostFragmentArgs(
        val moveMoneyTransferDTO: String? = null,
        val myAdvanceDTO: String?  = null,
        val curatedAccountInfo: String? = null,
        val addPayeeDestination: String? = null,
        val addExternalDestination: String? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Null fields are still written under their key, so the resulting Bundle holds all five keys.
    result.putString("moveMoneyTransferDTO", this.moveMoneyTransferDTO)
    result.putString("myAdvanceDTO", this.myAdvanceDTO)
    result.putString("curatedAccountInfo", this.curatedAccountInfo)
    result.putString("addPayeeDestination", this.addPayeeDestination)
    result.putString("addExternalDestination", this.addExternalDestination)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // The keys match those used in toBundle, so each form is read back by its matching companion
    // method.
    result.set("moveMoneyTransferDTO", this.moveMoneyTransferDTO)
    result.set("myAdvanceDTO", this.myAdvanceDTO)
    result.set("curatedAccountInfo", this.curatedAccountInfo)
    result.set("addPayeeDestination", this.addPayeeDestination)
    result.set("addExternalDestination", this.addExternalDestination)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MMHostFragmentArgs {
      // The class loader is set on the Bundle before any key is read.
      bundle.setClassLoader(MMHostFragmentArgs::class.java.classLoader)
      val __moveMoneyTransferDTO : String?
      if (bundle.containsKey("moveMoneyTransferDTO")) {
        __moveMoneyTransferDTO = bundle.getString("moveMoneyTransferDTO")
      } else {
        __moveMoneyTransferDTO = null
      }
      val __myAdvanceDTO : String?
      if (bundle.containsKey("myAdvanceDTO")) {
        __myAdvanceDTO = bundle.getString("myAdvanceDTO")
      } else {
        __myAdvanceDTO = null
      }
      val __curatedAccountInfo : String?
      if (bundle.containsKey("curatedAccountInfo")) {
        __curatedAccountInfo = bundle.getString("curatedAccountInfo")
      } else {
        __curatedAccountInfo = null
      }
      val __addPayeeDestination : String?
      if (bundle.containsKey("addPayeeDestination")) {
        __addPayeeDestination = bundle.getString("addPayeeDestination")
      } else {
        __addPayeeDestination = null
      }
      val __addExternalDestination : String?
      if (bundle.containsKey("addExternalDestination")) {
        __addExternalDestination = bundle.getString("addExternalDestination")
      } else {
        __addExternalDestination = null
      }
      // Arguments are passed by position, so their order must match the constructor's parameter
      // order.
      return MMHostFragmentArgs(__moveMoneyTransferDTO, __myAdvanceDTO, __curatedAccountInfo,
          __addPayeeDestination, __addExternalDestination)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MMHostFragmentArgs {
      val __moveMoneyTransferDTO : String?
      if (savedStateHandle.contains("moveMoneyTransferDTO")) {
        // The generic get is inferred as String from the local's type, so a value of another type
        // under this key fails that cast.
        __moveMoneyTransferDTO = savedStateHandle["moveMoneyTransferDTO"]
      } else {
        __moveMoneyTransferDTO = null
      }
      val __myAdvanceDTO : String?
      if (savedStateHandle.contains("myAdvanceDTO")) {
        __myAdvanceDTO = savedStateHandle["myAdvanceDTO"]
      } else {
        __myAdvanceDTO = null
      }
      val __curatedAccountInfo : String?
      if (savedStateHandle.contains("curatedAccountInfo")) {
        __curatedAccountInfo = savedStateHandle["curatedAccountInfo"]
      } else {
        __curatedAccountInfo = null
      }
      val __addPayeeDestination : String?
      if (savedStateHandle.contains("addPayeeDestination")) {
        __addPayeeDestination = savedStateHandle["addPayeeDestination"]
      } else {
        __addPayeeDestination = null
      }
      val __addExternalDestination : String?
      if (savedStateHandle.contains("addExternalDestination")) {
        __addExternalDestination = savedStateHandle["addExternalDestination"]
      } else {
        __addExternalDestination = null
      }
      return MMHostFragmentArgs(__moveMoneyTransferDTO, __myAdvanceDTO, __curatedAccountInfo,
          __addPayeeDestination, __addExternalDestination)
    }
  }
}
