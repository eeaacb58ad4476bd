/*
 * Parameters for a semicircle progress bar; SemicircleDrawLambda draws its filled arc in color.
 */
package com.brarario.core.compose.style

import androidx.compose.ui.graphics.Color

data class SemicircleProgressBarParams(
    val percentage: Float,
    val maxValue: Number,
    val insideLabelParams: InsideLabelParams,
    val color: Color,
    val strokeSize: Int,
    val fillParent: Boolean
)
