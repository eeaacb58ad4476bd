/*
 * Describes one link: the text to style, where it leads, and the kind of target.
 */
package com.brarario.feature.dashboard.util

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HyperlinkProperties(
    val textToStyle: String,
    val hyperlinkDestination: String,
    val type: HyperlinkType
) : android.os.Parcelable
