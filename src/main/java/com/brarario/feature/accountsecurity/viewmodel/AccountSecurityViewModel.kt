/*
 * Builds the rows of the account-security menu. The smart-shield row appears first, only while its
 * feature flag is on. The login-management row is always added last. Each row stores one of the
 * companion constants as its data to identify it.
 */
package com.brarario.feature.accountsecurity.viewmodel

import androidx.lifecycle.ViewModel
import com.brarario.feature.common.adapters.ListDataItem
import com.brarario.feature.launchdarklyflags.ProfileLaunchDarklyProvider
import com.brarario.feature.profile.R as ProfileResources

internal class AccountSecurityViewModel(
    private val ldProvider: ProfileLaunchDarklyProvider
) : ViewModel() {

    /**
     * Row codes stored in each item's data field.
     */
    companion object {
        const val LOGIN_MANAGEMENT = 0
        const val SMART_SHIELD = 1
    }

    /**
     * With the flag on, the result is [smart shield, login]; with it off, it is [login].
     */
    fun getAccountSecurityListItems(): List<ListDataItem<Int>> {
        val list = mutableListOf<ListDataItem<Int>>()
        if (ldProvider.getBooleanFlagValue("digital-client-profile-enable-smart-shield")) {
            list.add(getSmartShieldItem())
        } else {
            list.remove(getSmartShieldItem())
        }
        list.add(getManageLoginItem())
        return list
    }

    private fun getManageLoginItem() =
        ListDataItem(
            type = 1,
            data = LOGIN_MANAGEMENT,
            titleRes = ProfileResources.string.management_login_list_item,
            rightIcon = ProfileResources.drawable.ic_arrowtrailing_filled
        )

    /**
     * Shares type 1 and the trailing arrow icon with the login row; only data and title differ.
     */
    private fun getSmartShieldItem() =
        ListDataItem(
            type = 1,
            data = SMART_SHIELD,
            titleRes = ProfileResources.string.smart_shield_list_item,
            rightIcon = ProfileResources.drawable.ic_arrowtrailing_filled
        )
}
