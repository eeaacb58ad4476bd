/*
 * One section of an account type's description: header, description, item texts and images,
 * numbering and emphasis flags, and per-item style configs. Every field has a default, so input
 * may omit any of them.
 */
package com.brarario.feature.accountopen.models.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class AccountTypeDescription(
    val isSectionEmphasis: Boolean = false,
    val sectionHeader: String? = null,
    val sectionDescription: String? = null,
    val sectionItems: List<String>? = null,
    val sectionItemImages: List<String>? = null,
    val useNumberedItems: Boolean = false,
    val styleConfig: List<StyleConfig>? = null
) : Parcelable
