/*
 * Holds an inside label's text, font size, max-value flag and optional color.
 */
package com.brarario.core.compose.style

import androidx.compose.ui.graphics.Color

public data class InsideLabelParams(
    val insideLabel: String,
    val insideLabelFontSize: Int,
    val isDisplayMaxValue: Boolean,
    val insideLabelColor: Color?,
)
