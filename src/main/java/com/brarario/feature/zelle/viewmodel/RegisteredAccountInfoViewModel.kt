/*
 * Chooses the text resources and the update button visibility for a registered account info
 * screen. Each getter checks the MANAGE_PAYMENT_PROFILES flag anew, so the result follows the flag
 * at call time. The label text comes straight from the account passed in.
 */
package com.brarario.feature.zelle.viewmodel

import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.brarario.feature.zelle.R
import com.brarario.feature.zelle.model.Account
import com.brarario.feature.zelle.model.ZelleFeatureFlag
import com.brarario.feature.zelle.utils.ZelleFeatureFlagProvider

class RegisteredAccountInfoViewModel(
    private val account: Account,
    private val featureFlagProvider: ZelleFeatureFlagProvider
): ViewModel() {

    @StringRes
    fun getBodyMessageTextResId(): Int {
        // Flag on selects the message offering to change the account, off selects the one without.
        return if (getManagePaymentProfilesIsEnabled()) {
            R.string.registered_account_info_message_change_account_enabled
        } else {
            R.string.registered_account_info_message_change_account_disabled
        }
    }

    @StringRes
    fun getLearnMoreSheetTextResId(): Int {
        return if (getManagePaymentProfilesIsEnabled()) {
            R.string.registered_account_info_learn_more_message_change_account_enabled
        } else {
            R.string.registered_account_info_learn_more_message_change_account_disabled
        }
    }

    @StringRes
    fun getLearnMoreSheetTitleResId(): Int {
        return R.string.registered_account_info_learn_more_title
    }

    fun getRegisteredAccountInfoLabelText(): String {
        return account.displayNameAndAccountNumber
    }

    /**
     * Returns a View constant for setVisibility; GONE also frees the button's layout space.
     */
    fun getUpdateAccountButtonVisibility(): Int {
        return if (getManagePaymentProfilesIsEnabled()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * The one flag check behind the body message, the learn more text and the button visibility.
     */
    private fun getManagePaymentProfilesIsEnabled(): Boolean {
        return featureFlagProvider.isFeatureEnabled(ZelleFeatureFlag.MANAGE_PAYMENT_PROFILES)
    }
}
