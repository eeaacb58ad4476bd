/*
 * Carries one optional navigation argument, curatedAccountInfo, for the view-all activity screen,
 * and converts it to and from a Bundle or a SavedStateHandle under the same key. Reading from
 * either source yields null when the key is absent, so an args object holding null round-trips
 * back to null.
 */
package com.brarario.feature.movemoney.fragments.activity

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class ViewAllActivityFragmentArgs(
  val curatedAccountInfo: String? = null
) : NavArgs {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ViewAllActivityFragmentArgs) return false

    // Equality depends on curatedAccountInfo alone, since it is the class's only field.
    if (curatedAccountInfo != other.curatedAccountInfo) return false

    return true
  }

  override fun hashCode(): Int {
    // A null value hashes to 0, which keeps two args holding null equal in both equals and
    // hashCode.
    return curatedAccountInfo?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "ViewAllActivityFragmentArgs(" +
        "curatedAccountInfo=$curatedAccountInfo" +
        ")"
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val __result = Bundle()
    __result.putString("curatedAccountInfo", this.curatedAccountInfo)
    return __result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val __result = SavedStateHandle()
    __result.set("curatedAccountInfo", this.curatedAccountInfo)
    return __result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ViewAllActivityFragmentArgs {
      // Sets the class loader on the bundle before any value is read from it.
      bundle.classLoader = ViewAllActivityFragmentArgs::class.java.classLoader
      // A key stored with a null value and a missing key both give null here.
      val __curatedAccountInfo : String?
      if (bundle.containsKey("curatedAccountInfo")) {
        __curatedAccountInfo = bundle.getString("curatedAccountInfo")
      } else {
        __curatedAccountInfo = null
      }
      return ViewAllActivityFragmentArgs(curatedAccountInfo =
          __curatedAccountInfo
      )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ViewAllActivityFragmentArgs {
      val __curatedAccountInfo : String?
      if (savedStateHandle.contains("curatedAccountInfo"))
          {
        __curatedAccountInfo = savedStateHandle["curatedAccountInfo"]
      } else {
        __curatedAccountInfo = null
      }
      return ViewAllActivityFragmentArgs(curatedAccountInfo =
          __curatedAccountInfo
      )
    }
  }
}
