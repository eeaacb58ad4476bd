package com.brarario.core.marketing.utils.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A grouping of style attributes of a substring to be styled.
 *
 * @property substring the term within some body of text to be styled
 * @property bold whether the text should appear bold (or null if no change)
 * @property italics whether the text should appear italicized (or null if no change)
 * @property underline whether the text should appear underlined (or null if no change)
 */
@Serializable
@Parcelize
data class TextStyleConfig(
    val substring: String,
    val bold: Boolean?,
    val italics: Boolean?,
    val underline: Boolean?
): Parcelable
