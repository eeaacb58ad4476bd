package com.brarario.core.contract.auth.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Username and password to be checked, with the optional login options and captcha answer.
 */
@Serializable
@Parcelize
data class CredentialCheckRequest(
    val username: String,
    val password: String,
    val rememberMyUsername: Boolean? = null,
    val thisIsMyDevice: Boolean? = null,
    val captchaResponse: String? = null
) : Parcelable
