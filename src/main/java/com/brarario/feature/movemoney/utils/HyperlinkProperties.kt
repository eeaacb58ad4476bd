/*
 * Describes one link: the text to match, where it leads, and how it opens. It is parcelable, so it
 * can be passed between components.
 */
package com.brarario.feature.movemoney.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HyperlinkProperties(
    val textToStyle: String,
    val hyperlinkDestination: String,
    val type: HyperlinkType
) : Parcelable
