/*
 * Pairs an account id with a nickname, both non-null strings. The class can be passed between
 * Android components as a Parcelable or encoded with kotlinx.serialization.
 */
package com.brarario.feature.movemoney.model.network.request.bodies

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class UpdateExternalAccountNicknameRequestBody(
    val accountId: String,
    val accountNickname: String
) : Parcelable
