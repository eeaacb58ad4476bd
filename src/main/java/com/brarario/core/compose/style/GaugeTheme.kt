package com.brarario.core.compose.style

import androidx.compose.ui.graphics.Color

/**
 * The colours that SemiCircleGauge blends its arc through, from success over warning to error
 * (the design system's ftds_icon_success/warning/error colours).
 */
object Theme {
    class GaugeColors(val success: Color, val warning: Color, val error: Color)

    val currentTheme = GaugeColors(
        success = Color(0xFF2E7D32),
        warning = Color(0xFFE65100),
        error = Color(0xFFC62828)
    )
}
