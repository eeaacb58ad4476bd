/*
 * Holds the one ldFlag argument of the smart-shield screen and converts it to and from a Bundle or
 * a SavedStateHandle under the key "ldFlag". Both readers fall back to true when the key is
 * absent, which matches the constructor default.
 */
package com.brarario.feature.accountsecurity.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class SmartShieldFragmentArgs(
  public val ldFlag: Boolean = true
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("ldFlag", this.ldFlag)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ldFlag", this.ldFlag)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SmartShieldFragmentArgs {
      // The class loader is set before any read, which unparcelling custom types requires, though
      // only a Boolean is read here.
      bundle.setClassLoader(SmartShieldFragmentArgs::class.java.classLoader)
      val __ldFlag : Boolean
      if (bundle.containsKey("ldFlag")) {
        __ldFlag = bundle.getBoolean("ldFlag")
      } else {
        __ldFlag = true
      }
      return SmartShieldFragmentArgs(__ldFlag)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SmartShieldFragmentArgs {
      val __ldFlag : Boolean?
      if (savedStateHandle.contains("ldFlag")) {
        __ldFlag = savedStateHandle["ldFlag"]
        // A key that is present but holds null is rejected, not defaulted, because the nullable
        // value taken from the handle cannot be passed to the non-null constructor parameter.
        if (__ldFlag == null) {
          throw IllegalArgumentException("Argument \"ldFlag\" of type boolean does not support null values")
        }
      } else {
        __ldFlag = true
      }
      return SmartShieldFragmentArgs(__ldFlag)
    }
  }
}
