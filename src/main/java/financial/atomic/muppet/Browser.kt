/*
 * Keeps a list of Page objects, each wrapping a WebView, stacks their views full-size in one
 * FrameLayout, and clears the shared WebView cookie store from coroutines. addPage both records a
 * page and attaches its view; clearAllCookies moves to the main thread and suspends until
 * CookieManager reports back through CookieRemovalCallback.
 */
package financial.atomic.muppet

import android.content.Context
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import kotlin.Lazy
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.lazy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Browser(val context: Context) {

    val pages = arrayListOf<Page>()

    /**
     * The also block reads value at once, so the FrameLayout is created when the Browser is
     * constructed, not on first use.
     */
    val container: Lazy<FrameLayout> = lazy {
        FrameLayout(context)
    }.also {
        it.value.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
    }

    fun addPage(view: WebView) =
        Page(this, view).also {
            pages.add(it)
            this@Browser.container.value.addView(
                it.webView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
        }

    suspend fun clearAllCookies(): Boolean? {
        return withContext(Dispatchers.Main) {
            // Resumes with whatever flag CookieManager passes to the callback, which the signature
            // allows to be null.
            suspendCoroutine<Boolean?> { continuation ->
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookies(CookieRemovalCallback(continuation))
            }
        }
    }

    class CookieRemovalCallback(private val continuation: Continuation<Boolean?>) :
        ValueCallback<Boolean> {
        override fun onReceiveValue(value: Boolean?) {
            continuation.resume(value)
        }
    }
}
