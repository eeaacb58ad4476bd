package financial.atomic.muppet

/**
 * action to determine if JavaScript is enabled
 *
 * @param page the page which needs to check JavaScript support
 */
internal class IsJavaScriptEnabledAction(private val page: Page) {
    /**
     * Reads the current WebView setting each time it is called.
     */
    suspend operator fun invoke() = page.webView.settings.javaScriptEnabled
}
