/*
 * A WebView built from the Transact object's context, whose back and forward keys move through
 * page history. When navigable is false, those keys are still consumed while history exists in
 * that direction, so they do nothing.
 */
package transact.web

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.webkit.WebView
import financial.atomic.transact.Transact

@SuppressLint("ViewConstructor")
class TransactWebView(val transact: Transact) : WebView(transact.context) {

    var navigable = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && canGoBack()) {
            if (navigable) goBack()
            // Returning true marks the key as handled. A key falls through to super only when
            // there is no history in its direction.
            return true
        }
        if (keyCode == KeyEvent.KEYCODE_FORWARD && canGoForward()) {
            if (navigable) goForward()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
