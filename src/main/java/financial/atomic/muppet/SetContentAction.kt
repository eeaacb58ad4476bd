package financial.atomic.muppet

/**
 * action to set HTML content into the page
 *
 * @param page the page to set the content into
 * @param html the base64-encoded HTML content to be used within the page
 */
internal class SetContentAction(
    private val page: Page,
    private val html: String,
) {
    /**
     * The html must already be base64-encoded, because loadData decodes it as base64.
     */
    suspend operator fun invoke() = page.webView.loadData(html, "text/html", "base64")
}
