/*
 * Leading-margin span that reserves no margin but, on an ellipsized last line, shifts the canvas
 * right before that line's text is drawn.
 */
package text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {
    override fun drawLeadingMargin(
        canvas: Canvas?,
        paint: Paint?,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence?,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        if (layout != null && paint != null) {
            val lastLine = layout.getLineForOffset(start)
            if (lastLine == layout.lineCount - 1 &&
                layout.getEllipsisCount(lastLine) > 0
            ) {
                // line has ellipsis
                val lineStart = lineStartOffset(layout, lastLine, paint)
                // The shift is the line's start offset plus the ellipsis width; a total of zero
                // skips the translate.
                val dimensX = lineStart + ellipsisWidth(layout, lastLine, paint)
                if (dimensX != 0f) {
                    canvas!!.translate(dimensX, 0f)
                }
            }
        }
    }

    /**
     * Returning 0 leaves text layout unchanged, so the span only moves drawing.
     */
    override fun getLeadingMargin(first: Boolean) = 0
}
