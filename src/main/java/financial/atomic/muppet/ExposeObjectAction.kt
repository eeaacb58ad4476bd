package financial.atomic.muppet

/**
 * action to expose an object implemented in Kotlin to JavaScript
 *
 * @param page the page which needs the object exposed
 * @param javascriptObject the object implemented in Kotlin to be exposed to JavaScript
 * @param interfaceName the name of the interface to on the JavaScript side
 */
internal class ExposeObjectAction(
    private val page: Page,
    private val javascriptObject: Any,
    private val interfaceName: String,
) {
    /**
     * The object is registered on the page's WebView under interfaceName, and scripts reach it by
     * that name.
     */
    suspend operator fun invoke() = page.webView.addJavascriptInterface(javascriptObject, interfaceName)
}
