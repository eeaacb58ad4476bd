/*
 * Paints a banner background: the whole view is filled with a state-dependent color and crossed by
 * four parallel stroked lines, and both are clipped to a path whose shape depends on ClipMode and
 * CornerMode. onSizeChanged records the size, derives the vertical insets and the line end points,
 * then builds the path. setModes changes the shape and rebuilds it, and onDraw only reads these
 * fields. With ClipMode.NONE the path is one band across the full width between the insets, while
 * PUSH_START and PUSH_END join a circle to a half-width band on the right or left half.
 */
package calendar.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Size
import android.view.View
import compat.ColorResources

internal class FTDSPushDateBannerBackground : android.view.View {
    private val fillColor: ColorStateList?
    private val fillPaint: Paint
    private val strokeColor: ColorStateList?
    private val strokePaint: Paint
    /**
     * top and bottom are the band's vertical edges, each inset from the view's edge by the same
     * dimension; both stay 0 until onSizeChanged.
     */
    private var top = 0f
    private var bottom = 0f
    private var clipMode: ClipMode = ClipMode.NONE
    /**
     * Starts empty and onDraw clips to it, so nothing is drawn until the path has been built from
     * a non-zero size in onSizeChanged.
     */
    private val clipPath: Path = Path()
    private var cornerMode: CornerMode = CornerMode.NONE
    private var cornerRadius = 0f
    private lateinit var size: Size
    /**
     * End points of the four lines; they stay at the origin until onSizeChanged derives them from
     * the size.
     */
    private lateinit var lowerLeftStart: PointF
    private lateinit var lowerLeftEnd: PointF
    private lateinit var upperLeftStart: PointF
    private lateinit var upperLeftEnd: PointF
    private lateinit var topMiddleStart: PointF
    private lateinit var lowerRightEnd: PointF
    private lateinit var topRightStart: PointF
    private lateinit var upperRightEnd: PointF

    /**
     * PUSH_START keeps the circle plus the right half of the band, PUSH_END the circle plus the
     * left half, and NONE the full-width band with no circle.
     */
    enum class ClipMode {
        NONE,
        PUSH_START,
        PUSH_END
    }

    /**
     * Picks which side of the band gets corners of cornerRadius; NONE leaves all four square.
     */
    enum class CornerMode {
        NONE,
        LEFT,
        RIGHT
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The colors set on both paints here are only starting values, because onDraw overwrites
        // both paint colors on every draw.
        fillPaint = Paint(1).apply {
            style = Paint.Style.FILL
            color = ColorResources.ColorResolver.resolve(context, 2131100350)
        }
        strokePaint = Paint(1).apply {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(2131165503)
            color = ColorResources.ColorResolver.resolve(context, 2131100356)
        }
        // Either list may be null; onDraw then falls back to the same single colors used for the
        // paints above.
        fillColor = ColorResources.colorStateList(context, 2131100499)
        strokeColor = ColorResources.colorStateList(context, 2131100500)
        cornerRadius = resources.getDimensionPixelSize(2131165501).toFloat()
        size = Size(0, 0)
        lowerLeftStart = PointF(0f, 0f)
        lowerLeftEnd = PointF(0f, 0f)
        upperLeftStart = PointF(0f, 0f)
        upperLeftEnd = PointF(0f, 0f)
        topMiddleStart = PointF(0f, 0f)
        lowerRightEnd = PointF(0f, 0f)
        topRightStart = PointF(0f, 0f)
        upperRightEnd = PointF(0f, 0f)
    }

    /**
     * Rebuilds clipPath from scratch from size, top, bottom, both modes and cornerRadius, so it
     * must run after any of them changes, as onSizeChanged and setModes do. Every contour is added
     * clockwise, so under the path's default winding fill the circle and the band merge into one
     * clip region.
     */
    private fun updatePath() {
        clipPath.reset()
        when (clipMode) {
            ClipMode.PUSH_START -> {
                // The circle is centred in the view with a radius of half the width, so it touches
                // the left and right edges. For example, a 100x60 view with a 4 px inset gives a
                // circle at (50, 30) of radius 50 and a band from x 50 to 100, y 4 to 56.
                clipPath.addCircle(
                    size.width / 2f,
                    size.height / 2f,
                    size.width / 2f,
                    Path.Direction.CW
                )
                when (cornerMode) {
                    // The eight radii are x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left. LEFT therefore rounds the top-left and bottom-left corners,
                    // which here sit at the band's left edge in the middle of the view.
                    CornerMode.LEFT -> clipPath.addRoundRect(
                        size.width / 2f,
                        top,
                        size.width.toFloat(),
                        bottom,
                        listOf(
                            cornerRadius,
                            cornerRadius,
                            0f,
                            0f,
                            0f,
                            0f,
                            cornerRadius,
                            cornerRadius
                        ).toFloatArray(),
                        Path.Direction.CW
                    )

                    // RIGHT rounds the top-right and bottom-right corners, which lie on the view's
                    // right edge.
                    CornerMode.RIGHT -> clipPath.addRoundRect(
                        size.width / 2f,
                        top,
                        size.width.toFloat(),
                        bottom,
                        listOf(
                            0f,
                            0f,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            0f,
                            0f
                        ).toFloatArray(),
                        Path.Direction.CW
                    )

                    CornerMode.NONE -> clipPath.addRect(
                        size.width / 2f,
                        top,
                        size.width.toFloat(),
                        bottom,
                        Path.Direction.CW
                    )
                }
            }

            // Mirrors PUSH_START with the same circle, but the band covers x from 0 to half the
            // width, and the corner arrays match those above.
            ClipMode.PUSH_END -> {
                clipPath.addCircle(
                    size.width / 2f,
                    size.height / 2f,
                    size.width / 2f,
                    Path.Direction.CW
                )
                when (cornerMode) {
                    CornerMode.LEFT -> clipPath.addRoundRect(
                        0f,
                        top,
                        size.width / 2f,
                        bottom,
                        listOf(
                            cornerRadius,
                            cornerRadius,
                            0f,
                            0f,
                            0f,
                            0f,
                            cornerRadius,
                            cornerRadius
                        ).toFloatArray(),
                        Path.Direction.CW
                    )

                    CornerMode.RIGHT -> clipPath.addRoundRect(
                        0f,
                        top,
                        size.width / 2f,
                        bottom,
                        listOf(
                            0f,
                            0f,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            cornerRadius,
                            0f,
                            0f
                        ).toFloatArray(),
                        Path.Direction.CW
                    )

                    CornerMode.NONE -> clipPath.addRect(
                        0f,
                        top,
                        size.width / 2f,
                        bottom,
                        Path.Direction.CW
                    )
                }
            }

            ClipMode.NONE -> {
                // All radii start at 0, so CornerMode.NONE gives square corners; LEFT and RIGHT
                // set the same index pairs as the arrays in the push modes.
                val dimens = listOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f).toFloatArray()
                when (cornerMode) {
                    CornerMode.LEFT -> {
                        dimens[0] = cornerRadius
                        dimens[1] = cornerRadius
                        dimens[6] = cornerRadius
                        dimens[7] = cornerRadius
                    }

                    CornerMode.RIGHT -> {
                        dimens[2] = cornerRadius
                        dimens[3] = cornerRadius
                        dimens[4] = cornerRadius
                        dimens[5] = cornerRadius
                    }

                    CornerMode.NONE -> {}
                }
                // In the 100x60 example with a 4 px inset, this band spans x 0 to 100 and y 4 to
                // 56, with no circle added.
                clipPath.addRoundRect(
                    0f,
                    top,
                    size.width.toFloat(),
                    bottom,
                    dimens,
                    Path.Direction.CW
                )
            }
        }
        clipPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Clipping comes first, so both the full-canvas fill and the lines below appear only
        // inside the path.
        canvas.clipPath(clipPath)
        // The color is the list's entry for the current drawableState, falling back to the
        // resolved resource color when no state matches or the list is null; the stroke color
        // below follows the same rule.
        val fillColor =
            fillColor?.getColorForState(drawableState, ColorResources.ColorResolver.resolve(context, 2131100350))
                ?: ColorResources.ColorResolver.resolve(context, 2131100350)
        val strokeColor =
            strokeColor?.getColorForState(drawableState, ColorResources.ColorResolver.resolve(context, 2131100356))
                ?: ColorResources.ColorResolver.resolve(context, 2131100356)
        fillPaint.color = fillColor
        strokePaint.color = strokeColor
        // drawPaint covers the whole canvas and relies on the clip for the shape.
        canvas.drawPaint(fillPaint)
        // Every line has slope height/width, parallel to the top-left to bottom-right diagonal, so
        // the four form evenly spaced stripes. In a 100x60 view they are (0,36)-(40,60),
        // (0,6)-(90,60), (40,0)-(100,36) and (90,0)-(100,6), and their extended y-intercepts 36,
        // 6, -24 and -54 are 30 apart.
        canvas.drawLine(
            lowerLeftStart.x,
            lowerLeftStart.y,
            lowerLeftEnd.x,
            lowerLeftEnd.y,
            strokePaint
        )
        canvas.drawLine(
            upperLeftStart.x,
            upperLeftStart.y,
            upperLeftEnd.x,
            upperLeftEnd.y,
            strokePaint
        )
        canvas.drawLine(
            topMiddleStart.x,
            topMiddleStart.y,
            lowerRightEnd.x,
            lowerRightEnd.y,
            strokePaint
        )
        canvas.drawLine(
            topRightStart.x,
            topRightStart.y,
            upperRightEnd.x,
            upperRightEnd.y,
            strokePaint
        )
    }

    /** Sets the shape; the path is rebuilt now if the size is known, else on the first size change. */
    fun setModes(clipMode: ClipMode, cornerMode: CornerMode) {
        this.clipMode = clipMode
        this.cornerMode = cornerMode
        // size is assigned in the constructor, so this check passes for any call after
        // construction and the path is rebuilt at once. Before layout that rebuild uses a zero
        // size and zero insets, and onSizeChanged later rebuilds it from the real size.
        if (::size.isInitialized) updatePath()
        // Changing the path alone does not redraw the view, so invalidate requests the redraw.
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        size = Size(w, h)
        // getDimension returns a float in pixels, so the insets are used without rounding, and the
        // same value trims both top and bottom.
        top = resources.getDimension(2131165502)
        bottom = h - resources.getDimension(2131165502)
        // The fractions come in pairs so that each line starts on the left or top edge and ends on
        // the bottom or right edge at matching fractions (0.6 with 0.4, 0.1 with 0.9), which keeps
        // all four lines parallel at any size.
        lowerLeftStart = PointF(0f, (size.height * 0.6).toFloat())
        lowerLeftEnd = PointF((size.width * 0.4).toFloat(), size.height.toFloat())
        upperLeftStart = PointF(0f, (size.height * 0.1).toFloat())
        upperLeftEnd = PointF((size.width * 0.9).toFloat(), size.height.toFloat())
        topMiddleStart = PointF((size.width * 0.4).toFloat(), 0f)
        lowerRightEnd = PointF(size.width.toFloat(), (size.height * 0.6).toFloat())
        topRightStart = PointF((size.width * 0.9).toFloat(), 0f)
        upperRightEnd = PointF(size.width.toFloat(), (size.height * 0.1).toFloat())
        // The path and every point depend on width and height, so they are rebuilt on each size
        // change before invalidate asks for a redraw.
        updatePath()
        invalidate()
    }
}
