/*
 * Handles the back and forward keys for a web view bound to a Transact instance. Back goes back in
 * history when it can; otherwise it dispatches EXIT_AUTH and then calls show on the transact, in a
 * coroutine on its scope, and the key is always consumed.
 */
package financial.atomic.view

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.webkit.WebView
import financial.atomic.transact.Transact
import kotlinx.coroutines.launch
import org.json.JSONObject

@SuppressLint("ViewConstructor")
class BrowserView(val transact: Transact): WebView(transact.context) {
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (canGoBack()) goBack()
                else transact.scope.launch {
                    transact.dispatchEvent(Transact.Event.EXIT_AUTH.value, JSONObject())
                    transact.show()
                }
                return true
            }

            KeyEvent.KEYCODE_FORWARD -> {
                if (canGoForward()) {
                    goForward()
                    return true
                }
                // Forward with no history falls through to the default key handling.
                return super.onKeyDown(keyCode, event)
            }

            else -> return super.onKeyDown(keyCode, event)
        }
    }
}
