/*
 * Holds what a semicircle gauge needs to render: labels, an optional icon, current and max values,
 * colors, and a stroke width that defaults to 7.
 */
package com.brarario.core.compose.style

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class SemiCircleComponentData(
    val topLabelParams: TopLabelParams,
    val icon: ImageVector? = null,
    val currentValue: Number,
    val maxValue: Number,
    val color: Color,
    val insideLabelParams: InsideLabelParams,
    val backgroundColor: Color = Color.Unspecified,
    val fillParent: Boolean = false,
    val strokeSize: Int = 7
)
