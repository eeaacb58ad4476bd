/*
 * Describes one account's overdraft choice; the serialized accepted and declined fields map to two
 * separate booleans, so both false or both true can be represented.
 */
package com.brarario.feature.enrollments.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OverdraftAccount(
    val accountId: String,
    val displayName: String,
    val displayAccountNumber: String,
    @SerialName("accepted")
    val isAccepted: Boolean,
    @SerialName("declined")
    val isDeclined: Boolean
) : Parcelable
