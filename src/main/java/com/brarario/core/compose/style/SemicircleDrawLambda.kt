package com.brarario.core.compose.style

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function1

/**
 * Draws a grey track first, then the coloured progress arc. The order matters because the later
 * arc paints over the track.
 */
internal class SemicircleDrawLambda(
  val strokeSize: Dp,
  val semicircleProgressBarParams: SemicircleProgressBarParams,
  val animatedPercentage: State<Float>
  ) : Function1<DrawScope, Unit> {
   override fun invoke(drawScope: DrawScope) {
        drawScope.drawArc(
            Color.Gray,
            -180f, // Start at the left so the arc covers the top half
            180f,
            useCenter = false,
            topLeft = Offset.Zero,
            size = Size(drawScope.size.width, drawScope.size.height * 2), // Double the height so only the top half is drawn
            style = Stroke(with(drawScope) { strokeSize.toPx() }, cap = StrokeCap.Round)
        )

        // Sweep scales linearly: 0.5 gives 90 degrees, ending at the top, and 1 reaches the right
        // end.
        drawScope.drawArc(
            semicircleProgressBarParams.color,
            -180f, // Start at the left so the arc covers the top half
            animatedPercentage.value * 180f,
            useCenter = false,
            topLeft = Offset.Zero,
            size = Size(drawScope.size.width, drawScope.size.height * 2), // Double the height so only the top half is drawn
            style = Stroke(with(drawScope) { strokeSize.toPx() }, cap = StrokeCap.Round)
        )

    }

}
