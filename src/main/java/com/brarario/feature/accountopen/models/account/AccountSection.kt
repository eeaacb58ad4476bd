/*
 * Holds an optional header, description and list of item strings, all null by default, that
 * kotlinx.serialization can encode and Android can pass as a Parcelable.
 */
package com.brarario.feature.accountopen.models.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AccountSection(
    val sectionHeader: String? = null,
    val sectionDescription: String? = null,
    val sectionItems: List<String>? = null
): Parcelable
