/*
 * Draws a crop mask over the view: a translucent dark veil outside a centred circle, plus a thin
 * outline on the circle. The centre and radius are recomputed on every foreground draw and kept in
 * fields. circleRect reads those fields back as the circle's integer bounding box, so it returns
 * an empty rectangle at the origin until the view has drawn once.
 */
package photo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class CropCircleVail : View {

    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f


    /**
     * This is the only constructor, so an AttributeSet must always be supplied.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    // draws a dimmed veil outside a centred circle, plus the circle's outline
    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        centerX = width / 2f
        centerY = height / 2f
        // Dividing by 2.1 keeps the circle narrower than the view. For example, width 1080 gives a
        // radius of about 514.3.
        radius = width / 2.1f

        val path = Path()
        path.addCircle(centerX, centerY, radius, Path.Direction.CW)
        // The inverse fill paints everything outside the circle and leaves its inside clear.
        path.fillType = Path.FillType.INVERSE_EVEN_ODD
        val veilPaint = Paint()
        veilPaint.setColor(resources.getColor(R.color.black80))
        // Setting the alpha after the colour replaces the colour's own alpha with 204, which is
        // 80% of 255.
        veilPaint.setAlpha(204)
        canvas.drawPath(path, veilPaint)

        val outlinePaint = Paint()
        outlinePaint.setColor(resources.getColor(R.color.white50))
        outlinePaint.style = Paint.Style.STROKE
        outlinePaint.strokeWidth = 2f
        canvas.drawCircle(centerX, centerY, radius, outlinePaint)
    }

    /**
     * toInt truncates each edge. With width 1080, the left edge is 25.71 truncated to 25 and the
     * right edge is 1054.29 truncated to 1054.
     */
    val circleRect: Rect
        get() = Rect((centerX - radius).toInt(),
            (centerY - radius).toInt(),
            (centerX + radius).toInt(),
            (centerY + radius).toInt()
        )
}
