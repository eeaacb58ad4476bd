/*
 * Pairs a tooltip's tag with its cell and title string resources, its styled body header and its
 * list of body item resources.
 */
package com.brarario.feature.alerts.viewmodel

import androidx.annotation.StringRes
import com.brarario.feature.common.util.StyleableFormattableString

data class SubscribedAlertDetailsTooltipInfo(
    val tag: String,
    @StringRes val cellText: Int,
    @StringRes val titleText: Int,
    val bodyHeaderText: StyleableFormattableString,
    val textListItems: List<Int>,
)
