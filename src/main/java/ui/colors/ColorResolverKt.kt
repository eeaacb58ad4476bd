@file:JvmName("ColorResolverKt")

package ui.colors

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * For composables: reads the Context from the current composition, then resolves resource r
 * through the shared resolver.
 */
@Composable
fun resolveColor(r: Int): Color {
    return Color(ColorResolver.INSTANCE.getColor(LocalContext.current as Context, r).toULong())
}
