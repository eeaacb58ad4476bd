/*
 * Defines light and dark Material color sets, plus a composable that wraps content in
 * MaterialTheme with one of them. The set is chosen by a flag that defaults to the system
 * dark-theme setting.
 */
@file:JvmName("AppTheme")

package com.brarario.core.compose.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only primary and onBackground are set here; every other light slot keeps the Material light
 * defaults.
 */
val lightColors: Colors = androidx.compose.material.lightColors(
    primary = Color(ColorPalette.colorBlue.toULong()),
    onBackground = Color(ColorPalette.colorDarkGray.toULong())
)

@Composable
fun ApplyTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        colors = if (darkTheme) darkColors else lightColors,
        content = content
    )
}

/**
 * Unlike the light set, every slot is given explicitly, and isLight is false so Material treats it
 * as a dark palette.
 */
val darkColors: Colors = Colors(
    primary = Color(ColorPalette.colorLightBlue.toULong()),
    primaryVariant = Color(0xFF3700B3),
    secondary = Color(0xFF03DAC6),
    secondaryVariant = Color(0xFF03DAC6),
    background = Color(0xFF121212),
    surface = Color(0xFF121212),
    error = Color(0xFFCF6679),
    onPrimary = Color.Black,
    onSecondary = Color.Black,
    onBackground = Color(ColorPalette.colorLightGray.toULong()),
    onSurface = Color.White,
    onError = Color.Black,
    isLight = false)
