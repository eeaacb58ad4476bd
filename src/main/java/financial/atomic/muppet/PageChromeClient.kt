/*
 * Forwards the WebView's window-close, console-message and progress callbacks to the page as
 * events, then runs the default WebChromeClient handling.
 */
package financial.atomic.muppet

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import kotlinx.coroutines.launch

class PageChromeClient(private val page: Page) : WebChromeClient() {
    override fun onCloseWindow(window: WebView) {
        // Launching a coroutine instead of emitting inline lets the WebView callback return at
        // once, so the event may be delivered after super has run.
        page.scope.launch { page.emitEnum(Page.Event.close, window) }
        super.onCloseWindow(window)
    }

    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        page.scope.launch { page.emitEnum(Page.Event.console, message) }
        return super.onConsoleMessage(message)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        page.scope.launch { page.emitEnum(Page.Event.progress, newProgress) }
        super.onProgressChanged(view, newProgress)
    }
}
