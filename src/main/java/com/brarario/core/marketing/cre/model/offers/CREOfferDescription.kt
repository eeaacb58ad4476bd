/*
 * Describes an offer as an optional header, a styled subheader and styled items, with an
 * isNumbered flag; it can be parcelled or serialized.
 */
package com.brarario.core.marketing.cre.model.offers

import android.os.Parcelable
import com.brarario.core.marketing.utils.model.StyledTextItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CREOfferDescription(
    val header: String? = null,
    val subheader: StyledTextItem? = null,
    val isNumbered: Boolean? = false,
    val items: List<StyledTextItem>? = null
) : Parcelable
