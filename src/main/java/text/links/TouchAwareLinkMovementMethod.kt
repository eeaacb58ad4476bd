package text.links

import android.graphics.RectF
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.view.MotionEvent
import android.widget.TextView
import selection.SelectionState

/**
 * [LinkMovementMethod] that hands a touch to link handling only when it falls within the
 * bounds of the touched line; otherwise the selection is cleared and the touch is handled as plain text.
 */
internal class TouchAwareLinkMovementMethod(val linkHelper: SelectionState?) : LinkMovementMethod() {
    /**
     * Relies on widget.layout being present, which holds only once the text has been laid out.
     */
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        // Without a selection helper, or while it is inactive, check the bounds of the touched line.
        if (linkHelper == null || !linkHelper.isActive) {
            // Touch position in layout coordinates.
            val touchX = event.x - widget.totalPaddingLeft + widget.scrollX
            // Padding is subtracted and scroll added to get layout coordinates. For example, a tap
            // at y=40 with top padding 10 and scroll 100 gives 130.
            val touchY = event.y - widget.totalPaddingTop + widget.scrollY
            // A touch below the last line maps to that line, so the bounds check is what rejects
            // it.
            val line: Int = widget.layout.getLineForVertical(touchY.toInt())
            val lineBounds = RectF().apply {
                left = widget.layout.getLineLeft(line)
                top = widget.layout.getLineTop(line).toFloat()
                // The right edge comes from the line width, so a tap in the blank space after a
                // short line falls outside.
                right = widget.layout.getLineLeft(line) + widget.layout.getLineWidth(line)
                bottom = widget.layout.getLineBottom(line).toFloat()
            }

            return when {
                lineBounds.contains(touchX, touchY) -> {
                    super.onTouchEvent(widget, buffer, event)
                }
                else -> {
                    (widget.text as? Spannable)?.let {
                        // Clearing the selection removes any link highlight before the touch is
                        // handled as plain text.
                        Selection.removeSelection(it)
                    }
                    Touch.onTouchEvent(widget, buffer, event)
                }
            }
        } else {
            // While the selection helper is active, clear the selection and handle the touch as plain text.
            return (widget.text as? Spannable)?.let{
                Selection.removeSelection(it)
                // This return exits onTouchEvent directly. The fallback after the elvis runs only
                // when the text is not a Spannable.
                return Touch.onTouchEvent(widget, buffer, event)
            }?:Touch.onTouchEvent(widget,buffer, event)
        }
    }
}
