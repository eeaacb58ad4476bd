package financial.atomic.muppet

import android.net.Uri

import kotlinx.coroutines.launch

/**
 * action to load the [url] with the [headers] into the [page]
 *
 * @param page the page needing to load a specific [url]
 * @param url the value to load into the page
 */
internal class GotoAction(
    private val page: Page, private val url: String,
    private val headers: Map<String, String> = mapOf()
) {
    suspend operator fun invoke() {
        // Waits for the page bridge before the host check or any load.
        page.bridge.await()
        // a URL whose host is not allowed is reported as hostblocked and not loaded
        Uri.parse(url).let { uri -> uri.takeIf {
                page.isAllowedHost(uri)
            } ?: page.let { page ->
                page.scope.launch {
                    page.emitEnum(Page.Event.hostblocked, url)
                }
                // Leaves invoke without loading; the hostblocked event is emitted separately in
                // page.scope and is not awaited.
                return
            }
        }
        // With no headers given, this is an empty map.
        page.webView.loadUrl(url, headers)
    }
}
