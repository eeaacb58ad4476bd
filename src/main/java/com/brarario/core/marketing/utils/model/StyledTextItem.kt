/*
 * Holds one run of text with whole-run style flags and optional partial styles, passable as a
 * Parcelable and serializable.
 */
package com.brarario.core.marketing.utils.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each flag is nullable, so null is a distinct value from its false default.
 */
@Parcelize
@Serializable
data class StyledTextItem(
    val text: String,
    val bold: Boolean? = false,
    val italics: Boolean? = false,
    val underline: Boolean? = false,
    val partialStyles: List<TextStyleConfig>? = null
) : Parcelable
