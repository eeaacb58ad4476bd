@file:JvmName("StyleComposablesKt")

package com.brarario.core.compose.style

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import ui.colors.resolveColor

// The Kotlin form of StyleComposablesKt.java (its decompiled copy, with the restart lambdas
// CircularProgressWrapper and LoadingSpinnerWrapper that the Compose compiler makes itself).

/**
 * An omitted modifier is Modifier; the indicator takes the primary colour.
 */
@Composable
fun circularProgress(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier, color = resolveColor(R.color.colorPrimary))
}

/**
 * A fraction of 1.0f is applied to the caller's modifier, or to Modifier when it was omitted.
 */
@Composable
fun loadingSpinner(modifier: Modifier = Modifier) {
    val context = LocalContext.current as Context
    val fillModifier = modifier.fillMaxWidth(1.0f)
    val tint = Color(ContextCompat.getColor(context, R.color.gray))
    Icon(painter = painterResource(R.drawable.mlkit_colors), contentDescription = null, modifier = fillModifier, tint = tint)
}
