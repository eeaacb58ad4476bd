/*
 * Exposes one method that page JavaScript can call to push a named event into the page's emitter.
 */
package financial.atomic.muppet

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import kotlinx.coroutines.launch

class PageJsBridge(private val page: Page) {
    @Keep
    @JavascriptInterface
    fun event(type: String) = page.scope.launch {
        // The type string is passed through unchanged, with Unit as the payload.
        page.emit(Emitter.Message<Any>(type, Unit))
    }
}
