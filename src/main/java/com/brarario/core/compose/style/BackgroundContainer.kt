/*
 * Lays out content in a vertical column that spans the full available width, over a rectangular
 * background colored from an app color resource.
 */
@file:JvmName("BackgroundContainer")

package com.brarario.core.compose.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource

@Composable
fun Render(content: @Composable () -> Unit) {
    Column(modifier = Modifier
        .fillMaxWidth(1.0F)
        .background(
            colorResource(2131100839),
            shape = RectangleShape
        )) {
        // Content runs inside the column scope, so its children stack vertically.
        content()
    }
}
