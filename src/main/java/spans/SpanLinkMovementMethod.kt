/*
 * Tracks which ColorStateClickableSpan the pointer is pressing or hovering, and flags that span so
 * it draws in its pressed or hovered colour. Touch and generic motion events are mapped to a span
 * through findSpanAt, and the result is kept in pressedSpan or hoveredSpan. The previous span's
 * flag is cleared when the pointer leaves it. The text selection follows the pressed span.
 */
package spans

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * The movement method that handles changing the state of clickable spans according to some MotionEvents.
 *
 * Note: Expects clickable spans to be of the [ColorStateClickableSpan] type that will be able to resolve the state based on the hovered/pressed state of the span.
 */
public class SpanLinkMovementMethod : LinkMovementMethod() {

    /**
     * Set on ACTION_DOWN and cleared when the pointer moves off the span or the gesture ends.
     */
    public var pressedSpan: ColorStateClickableSpan? = null

    public var hoveredSpan: ColorStateClickableSpan? = null

    public companion object {

        @JvmStatic
        public fun findSpanAt(widget: TextView, buffer: Spannable, event: MotionEvent): ColorStateClickableSpan? {
            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll; for example, event.y 50, totalPaddingTop 10 and scrollY 100 give y = 140.
            var x: Float = event.x
            var y: Float = event.y

            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            // End of the text
            if (y > widget.height) {
                return null
            }

            val layout: Layout = widget.layout
            // Maps y to the nearest line and x to the nearest character offset on that line.
            val line: Int = layout.getLineForVertical(y.toInt())
            val off: Int = layout.getOffsetForHorizontal(line, x)

            val links: Array<ColorStateClickableSpan> = buffer.getSpans(off, off, ColorStateClickableSpan::class.java)
            var touchableSpan: ColorStateClickableSpan? = null
            // Only the first span returned is checked, and the inclusive range also accepts an
            // offset equal to the span end.
            if (links.isNotEmpty() && off in buffer.getSpanStart(links.first())..buffer.getSpanEnd(links.first())) {
                touchableSpan = links.first()
            }

            return touchableSpan
        }
    }

    override fun onGenericMotionEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        widget ?: return false
        buffer ?: return false
        event ?: return false

        // On hover enter, the old span's flag is cleared before the span under the pointer becomes
        // the hovered one.
        if (event.action == MotionEvent.ACTION_HOVER_ENTER) {
            hoveredSpan?.isHovered = false
            hoveredSpan = findSpanAt(widget, buffer, event)?.also { span ->
                span.isHovered = true
            }
        } else {
            // Other generic events only clear the hover when the pointer is over a different span
            // or none, so a span becomes hovered only on ACTION_HOVER_ENTER.
            val hovered = findSpanAt(widget, buffer, event)
            if (hoveredSpan != null && hovered != hoveredSpan) {
                hoveredSpan?.isHovered = false
                hoveredSpan = null
            }
        }
        return true
    }

    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        widget ?: return false
        buffer ?: return false
        event ?: return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressedSpan = findSpanAt(widget, buffer, event)?.apply {
                    isPressed = true
                    // Selecting the span's whole range highlights the link while it is held.
                    Selection.setSelection(buffer, buffer.getSpanStart(this), buffer.getSpanEnd(this))
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val touched = findSpanAt(widget, buffer, event)
                val pressed = pressedSpan
                // Moving off the pressed span cancels the press, so the later release is not
                // passed on as a click.
                if (pressed != null && touched != pressed) {
                    pressed.isPressed = false
                    pressedSpan = null
                    Selection.removeSelection(buffer)
                }
            }
            else -> {
                // For any action other than DOWN or MOVE, a span that is still pressed is released
                // and the event goes to LinkMovementMethod, which handles the click on ACTION_UP.
                pressedSpan?.apply {
                    isPressed = false
                    super.onTouchEvent(widget, buffer, event)
                }
                pressedSpan = null
                Selection.removeSelection(buffer)
            }
        }
        // Every touch event with non-null arguments is consumed.
        return true
    }
}
