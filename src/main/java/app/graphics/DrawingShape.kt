/*
 * Turns a lambda into a Compose Shape. Each outline request builds a fresh Path, lets drawAction
 * fill it for the given size and layout direction, closes it and wraps it as a generic outline.
 * Two shapes are equal exactly when their drawAction values are equal, and hashCode follows the
 * same value.
 */
package app.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DrawingShape(
    val drawAction: (Path, Size, LayoutDirection) -> Unit
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()

        drawAction(path, size, layoutDirection)
        // Joins the last point back to the start even when drawAction leaves the contour open.
        path.close()

        return Outline.Generic(path)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherShape = other as? DrawingShape
        return otherShape?.drawAction == this.drawAction
    }

    override fun hashCode(): Int = drawAction.hashCode()
}
