package styling

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import datepicker.CustomAttributes
import logging.Logger

/**
 * Applies the custom font of a view's layout attributes: a fontFamily that names a font file under
 * assets/ ("fonts/x.ttf") is loaded from there; any other value is left to the platform.
 */
fun applyCustomAttributes(view: TextView, context: Context, attrs: AttributeSet?, custom: CustomAttributes) {
    if (attrs == null) return
    val values = context.obtainStyledAttributes(attrs, custom.attrs)
    try {
        val font = values.getString(0)
        if (font != null && (font.endsWith(".ttf") || font.endsWith(".otf"))) {
            try {
                view.typeface = Typeface.createFromAsset(context.assets, font)
            } catch (e: RuntimeException) {
                Logger.warn("CustomAttributes", "Font $font not found: $e")
            }
        }
    } finally {
        values.recycle()
    }
}

/** The same for a view styled with a plain attribute array (the appointment scheduler's views). */
fun TextView.applyLayoutAttrs(context: Context, attrs: AttributeSet?, styleAttrs: IntArray) {
    if (attrs == null) return
    val values = context.obtainStyledAttributes(attrs, styleAttrs)
    try {
        val font = values.getString(0)
        if (font != null && (font.endsWith(".ttf") || font.endsWith(".otf"))) {
            try {
                typeface = Typeface.createFromAsset(context.assets, font)
            } catch (e: RuntimeException) {
                Logger.warn("LayoutStyleAttrs", "Font $font not found: $e")
            }
        }
    } finally {
        values.recycle()
    }
}
