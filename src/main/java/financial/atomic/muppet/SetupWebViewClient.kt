package financial.atomic.muppet

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.launch

/**
 * The page's WebViewClient: loads only the hosts the page allows (Page.shouldOverrideUrl) and
 * reports the page's life to its listeners as Page events: started and finished with the URL,
 * and locationchange whenever the visited URL changes.
 */
class SetupWebViewClient(private val page: Page) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
        page.shouldOverrideUrl(request.url)

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        page.scope.launch { page.emitEnum(Page.Event.started, url.orEmpty()) }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        page.scope.launch { page.emitEnum(Page.Event.finished, url.orEmpty()) }
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        if (!isReload) page.scope.launch { page.emitEnum(Page.Event.locationchange, url.orEmpty()) }
    }
}
