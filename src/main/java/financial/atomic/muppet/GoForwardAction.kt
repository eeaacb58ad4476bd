package financial.atomic.muppet

/**
 * action to go forward to the next URL, if it exists
 *
 * @param page the page needing to go forward to its next URL
 */
internal class GoForwardAction(private val page: Page) {

    suspend operator fun invoke() {
        // This does nothing when there is no forward entry to go to.
        if (page.webView.canGoForward()) page.webView.goForward()
    }
}
