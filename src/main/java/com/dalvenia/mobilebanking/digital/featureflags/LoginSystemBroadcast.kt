/*
 * Login banner state: Enabled carries the decoded flag response, and Disabled carries an optional
 * message.
 */
package com.dalvenia.mobilebanking.digital.featureflags

import kotlinx.serialization.Serializable

@Serializable
sealed class LoginSystemBroadcast {
    data class Enabled(
        val loginBroadcastBanner: SystemBroadcastResponse
    ) : LoginSystemBroadcast()

    data class Disabled(
        val message: String? = null
    ) : LoginSystemBroadcast()
}
