package financial.atomic.muppet

import android.content.Context
import android.webkit.WebView

/**
 * Process-wide settings that apply to every WebView in the app, not just this one.
 */
internal class WebViewSetup(
    val context: Context,
    debug: Boolean
) {
    init {
        WebView.setWebContentsDebuggingEnabled(debug)
        try {
            // If the WebView is already initialized, the data
            // directory suffix can't be set anymore.
            WebView.setDataDirectorySuffix("transact")
        } catch (_: IllegalStateException) {}
    }
}
