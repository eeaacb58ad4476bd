package androidx.compose.animation

import androidx.compose.animation.core.x_2
import androidx.compose.ui.graphics.r0_2

/**
 * Настройки анимации Scale
 */
data class Scale constructor(
    val scale: Float,
    val transformOrigin: r0_2,
    val animationSpec: x_2<Float>,
)
