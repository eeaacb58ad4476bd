/*
 * Reacts to two named button clicks by changing the current page's web view, then forwards every
 * click message to the Transact broadcast, whatever its name.
 */
package financial.atomic.support

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import org.json.JSONObject
import transact.web.TransactWebView

class ButtonClickHandler(private val transact: Transact) {

    suspend operator fun invoke(event: Emitter.Message<JSONObject>) {
        // A null value gives null and a missing name gives an empty string, so neither branch runs
        // and the event is only broadcast.
        val data = event.value?.optString("name")

        if (data == "Clicked Button To Start Authentication") {
            ((transact.page.value as Page).webView as TransactWebView).navigable = false
        }else if(data == "Clicked Continue From Welcome Page") {
            (transact.page.value as Page).onPageEvent(Page.Event.finished, WelcomeFinishHandler(transact)::invoke)
        }
        transact.broadcast(event)
    }
}
