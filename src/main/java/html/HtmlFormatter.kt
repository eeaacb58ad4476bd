package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * HTML text as styled text (HtmlCompat.fromHtml); flags are HtmlCompat's FROM_HTML_* values
 * (0 legacy mode, 63 compact).
 */
object HtmlFormatter {
    @JvmStatic
    fun fromHtml(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source, flags)

    /** The same as [fromHtml]. */
    @JvmStatic
    fun format(source: String, flags: Int): Spanned = HtmlCompat.fromHtml(source, flags)
}
