/*
 * Settings for the gauge's top block; a null topLabel hides the label row and icon.
 */
package com.brarario.core.compose.style

import androidx.compose.ui.graphics.Color

data class TopLabelParams (
    val topLabel : String? = null,
    val topLabelFontSize : Int = 14,
    val isDisplayTopLabel : Boolean = true,
    val topLabelColor : Color? = null,
    val isDisplayCurrentValue : Boolean = true
    )
