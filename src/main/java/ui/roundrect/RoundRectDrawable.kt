/*
 * Fills its bounds with one anti-aliased rounded rectangle, and applies alpha and color filter to
 * the single Paint it draws with.
 */
package ui.roundrect

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class RoundRectDrawable : Drawable() {
    private val bounds = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Used as both x and y radius; setting it does not call invalidateSelf, so the new radius
     * shows only after the next invalidation.
     */
    var cornerRadius = 0f

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint)
    }

    override fun onBoundsChange(boundsRect: Rect) {
        bounds.set(boundsRect)
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) { paint.colorFilter = colorFilter }
    override fun getOpacity(): Int = android.graphics.PixelFormat.TRANSLUCENT
}
