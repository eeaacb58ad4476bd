package financial.atomic.muppet

import android.webkit.CookieManager

/**
 * action to set whether third-party cookies are accepted
 *
 * @param page the page whose WebView gets the third-party cookie setting
 * @param accept true to accept third-party cookies, else false to drop them
 */
internal class SetAcceptThirdPartyCookiesAction(
    private val page: Page,
    private val accept: Boolean
) {
    suspend operator fun invoke() = page.apply {
        // Applies to this page's WebView only; the shared CookieManager instance stores the
        // setting.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept)
    }
}
