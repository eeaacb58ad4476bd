package financial.atomic.muppet

/**
 * action to go back to the previous URL, if it exists
 *
 * @param page the page needing to go back to its previous URL
 */
internal class GoBackAction(private val page: Page) {

    suspend operator fun invoke() {
        // This does nothing when there is no history, so calling it on the first page is harmless.
        if (page.webView.canGoBack()) page.webView.goBack()
    }
}
