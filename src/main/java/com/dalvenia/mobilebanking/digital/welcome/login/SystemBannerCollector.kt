/*
 * Applies each value from a flow to the fragment's system banner alert view. It is generic in T,
 * so it can collect any flow, and only the LoginSystemBroadcast type checks decide what happens.
 * Values of any other type are ignored.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import alert.FTDSAlertView
import android.view.View
import com.dalvenia.mobilebanking.digital.featureflags.LoginSystemBroadcast
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the system banner while a broadcast is enabled and hides it when disabled.
 */
class SystemBannerCollector<T>(
    private val fragment: LoginFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        if (value is LoginSystemBroadcast.Enabled) {
            val systemBannerAlert: FTDSAlertView = fragment.binding.systemBannerAlert
            systemBannerAlert.showCloseButton = false
            systemBannerAlert.closeIconContentDescription = fragment.getString(2131952641)
            systemBannerAlert.title = value.loginBroadcastBanner.title
            val banner = value.loginBroadcastBanner
            val title = banner.title
            // A null title or message is still handed to the view unchanged, but its content
            // description falls back to an empty string.
            systemBannerAlert.titleContentDescription = title ?: ""
            systemBannerAlert.message = banner.message
            val message = banner.message
            systemBannerAlert.messageContentDescription = message ?: ""
            systemBannerAlert.visibility = View.VISIBLE
        } else if (value is LoginSystemBroadcast.Disabled) {
            // Disabled only hides the view. The previous title and message stay set until the next
            // Enabled value replaces them.
            fragment.binding.systemBannerAlert.visibility = View.GONE
        }
    }
}
