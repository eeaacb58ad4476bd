/*
 * Carries the account selection screen's two navigation arguments and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "accountList" and "pageTitle". The to- methods write
 * both values, nulls included. The from- methods read each key only when it is present and
 * otherwise fall back to the constructor's defaults, so a round trip keeps the values.
 */
package com.brarario.feature.sharedworkflow.accountSelection

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AccountSelectionFragmentArgs(
    public val accountList: String? = null,
    public val pageTitle: String? = "Select Account",
) : NavArgs {
    /**
     * Both keys are written even when null, so fromBundle finds them present and restores null
     * rather than the "Select Account" default.
     */
    public fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("accountList", this.accountList)
        result.putString("pageTitle", this.pageTitle)
        return result
    }

    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["accountList"] = this.accountList
        result["pageTitle"] = this.pageTitle
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): AccountSelectionFragmentArgs {
            var tmpAccountList: String?
            bundle.setClassLoader(AccountSelectionFragmentArgs::class.java.classLoader)
            // Only an absent key yields null here; a present key passes its stored value through
            // unchanged.
            if (bundle.containsKey("accountList")) {
                tmpAccountList = bundle.getString("accountList")
            } else {
                tmpAccountList = null
            }
            var tmpPageTitle: String?
            if (bundle.containsKey("pageTitle")) {
                tmpPageTitle = bundle.getString("pageTitle")
            } else {
                // This matches the constructor default, so an empty Bundle gives the same args as
                // AccountSelectionFragmentArgs().
                tmpPageTitle = "Select Account"
            }
            return AccountSelectionFragmentArgs(accountList = tmpAccountList, pageTitle = tmpPageTitle)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AccountSelectionFragmentArgs {
            var tmpAccountList: String?
            if (savedStateHandle.contains("accountList")) {
                // The indexed get is an unchecked cast to String?, so a non-string value stored
                // under this key is not caught here.
                tmpAccountList = savedStateHandle["accountList"]
            } else {
                tmpAccountList = null
            }
            var tmpPageTitle: String?
            if (savedStateHandle.contains("pageTitle")) {
                tmpPageTitle = savedStateHandle["pageTitle"]
            } else {
                // The same fallback as fromBundle, so both sources agree when pageTitle was never
                // stored.
                tmpPageTitle = "Select Account"
            }
            return AccountSelectionFragmentArgs(accountList = tmpAccountList, pageTitle = tmpPageTitle)
        }
    }
}
