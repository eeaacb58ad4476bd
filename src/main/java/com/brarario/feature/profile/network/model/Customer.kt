/*
 * Models a customer record that kotlinx.serialization can decode and Android components can pass
 * as a Parcelable.
 */
package com.brarario.feature.profile.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Customer(
    val uid: String? = null,
    val legalName: String? = null,
    val greetingName: String? = null,
    val emails: List<Email>,
    val phoneNumbers: List<Phone>,
    val addresses: List<Address>,
    val accounts: List<Account>? = null,
) : Parcelable
