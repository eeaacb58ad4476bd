package com.brarario.feature.zelle.qrscannerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Scanner overlay: tints the whole view, cuts a rounded window out of the tint, then draws white
 * corner brackets around it.
 */
class QrScannerView(context: Context, attributeSet: AttributeSet) : View(context, attributeSet) {

    private val semiTransparentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#80FFFFFF") // 50% transparent white color
    }

    /**
     * CLEAR ignores the colour and zeroes the pixels it covers, which erases the tint this view
     * already drew inside the window.
     */
    private val fullTransparentPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT  // Fully transparent
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // Clear the underlying content
    }

    private var topOffsetValue: Int = 0

    private fun dpToPx(dp: Int): Float {
        return dp * resources.displayMetrics.density
    }

    private val borderPaint = Paint().apply {
        color = Color.WHITE  // Set border color
        style = Paint.Style.STROKE // We only want the border, not fill
        isAntiAlias = true // Enable anti-aliasing for smooth edges
        strokeWidth = 10f  // Thickness of the border in pixels
    }

    /**
     * This is in pixels. It must equal the local cornerRadius in drawSquareBorder so the cleared
     * corners follow the border arcs.
     */
    private val cornerRadius = 20f // Radius for rounded corners
    /**
     * Converted once at construction; 20 dp at density 2.625 gives 52.5 px.
     */
    private val margin = dpToPx(20) // Margin around the transparent center

    private var transparentRectF = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun drawSquareBorder(canvas: Canvas?, points: ZelleScannerRectanglePoints) {
        // Each bracket arm ends this far from its corner. A 975 px tall window gives arms running
        // from 20 to 162.5 px along each edge.
        val smallOffset = points.rectangleHeight / 6
        // Draw a rounded rectangle border around the transparent area
        val rectF = RectF() // Define the rectangle bounds

        val path = Path()

        val cornerRadius = 20f // Radius for rounded corners
        val centerX = width / 2f
        // Same centre and size the window was laid out with, so these edges equal the points'
        // edges and the arcs meet the straight segments.
        val centerY = (height - topOffsetValue) / 2f

        val halfWidth = (points.rightPosition - points.leftPosition) / 2
        val halfHeight = points.rectangleHeight / 2

        val left = centerX - halfWidth      // Left side
        val top = centerY - halfHeight        // Top side
        val right = centerX + halfWidth      // Right side
        val bottom = centerY + halfHeight     // Bottom side

        // Draw corner arcs
        // Top-left corner
        rectF.set(left, top, left + cornerRadius * 2, top + cornerRadius * 2)
        // Reset so each drawPath strokes one arc only; on a reused path arcTo would also draw a
        // line from the previous arc's end.
        path.reset()
        path.arcTo(rectF, 180f, 90f, false)
        canvas?.drawPath(path, borderPaint)

        // Top-right corner
        rectF.set(right - cornerRadius * 2, top, right, top + cornerRadius * 2)
        path.reset()
        path.arcTo(rectF, 270f, 90f, false)
        canvas?.drawPath(path, borderPaint)

        // Bottom-left corner
        rectF.set(left, bottom - cornerRadius * 2, left + cornerRadius * 2, bottom)
        path.reset()
        path.arcTo(rectF, 90f, 90f, false)
        canvas?.drawPath(path, borderPaint)

        // Bottom-right corner
        rectF.set(right - cornerRadius * 2, bottom - cornerRadius * 2, right, bottom)
        path.reset()
        path.arcTo(rectF, 0f, 90f, false)
        canvas?.drawPath(path, borderPaint)

        // Draw the straight line segments next to the corners
        canvas?.drawLine(points.leftPosition + cornerRadius, points.topPosition, points.leftPosition + smallOffset, points.topPosition, borderPaint) // Top-left, horizontal
        canvas?.drawLine(points.leftPosition + cornerRadius, points.bottomPosition, points.leftPosition + smallOffset, points.bottomPosition, borderPaint) // Bottom-left, horizontal
        canvas?.drawLine(points.leftPosition, points.topPosition + cornerRadius, points.leftPosition, points.topPosition + smallOffset, borderPaint) // Top-left, vertical
        canvas?.drawLine(points.leftPosition, points.bottomPosition - cornerRadius, points.leftPosition, points.bottomPosition - smallOffset, borderPaint) // Bottom-left, vertical

        canvas?.drawLine(points.rightPosition - cornerRadius, points.topPosition, points.rightPosition - smallOffset, points.topPosition, borderPaint) // Top-right, horizontal
        canvas?.drawLine(points.rightPosition - cornerRadius, points.bottomPosition, points.rightPosition - smallOffset, points.bottomPosition, borderPaint) // Bottom-right, horizontal
        canvas?.drawLine(points.rightPosition, points.topPosition + cornerRadius, points.rightPosition, points.topPosition + smallOffset, borderPaint) // Top-right, vertical
        canvas?.drawLine(points.rightPosition, points.bottomPosition - cornerRadius, points.rightPosition, points.bottomPosition - smallOffset, borderPaint) // Bottom-right, vertical
    }

    private fun drawTransparentRectInCenter(canvas: Canvas?) {
        // Get the canvas width and height
        val canvasWidth = width.toFloat()
        // The window is centred within the top height - topOffsetValue pixels, while the tint
        // still spans the full height.
        val canvasHeight = height.toFloat() - topOffsetValue

        val rectangleWidth = canvasWidth - (margin * 2)
        // When the view is wider than tall, the window fills the height minus margins. Otherwise
        // it is a square, e.g. width 1080 px with 52.5 px margins gives 975 × 975.
        val rectangleHeight = if (width > height) {
            canvasHeight - (margin * 2)
        } else {
            rectangleWidth
        }

        val rectangleTopPosition = (canvasHeight - rectangleHeight) / 2
        val rectangleBottomPosition = canvasHeight - rectangleTopPosition

        val rectanglePositions = ZelleScannerRectanglePoints(
            topPosition = rectangleTopPosition,
            bottomPosition = rectangleBottomPosition,
            rectangleHeight = rectangleHeight,
            leftPosition = margin,
            rightPosition = canvasWidth - margin
        )

        // Define the transparent rectangle's bounds
        transparentRectF = RectF(
            rectanglePositions.leftPosition,
            rectanglePositions.topPosition,
            rectanglePositions.rightPosition,
            rectanglePositions.bottomPosition
        )


        canvas?.drawRoundRect(transparentRectF, cornerRadius, cornerRadius, fullTransparentPaint)

        drawSquareBorder(canvas, rectanglePositions)
    }


    private fun setSlightTransparencyToView(canvas: Canvas?) {

        // Define a rectangle covering the whole view (outside the transparent part)
        val outerRectF = RectF(0f, 0f, width.toFloat(), height.toFloat())

        // Draw the 50% transparent background
        canvas?.drawRect(outerRectF, semiTransparentPaint)
    }
    /**
     * The tint must exist before CLEAR can cut the window from it, and the border comes last so
     * CLEAR does not erase it.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setSlightTransparencyToView(canvas)
        drawTransparentRectInCenter(canvas)
    }

}
