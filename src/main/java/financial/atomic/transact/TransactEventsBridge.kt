package financial.atomic.transact

import android.webkit.JavascriptInterface
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The "TransactEvents" object that the Transact page's scripts call: emit(type, json) hands the
 * page's event to the SDK's listeners (see emitEvent).
 */
class TransactEventsBridge(internal val emitter: Transact) {

    @JavascriptInterface
    fun emit(eventType: String, data: String?) {
        emitter.scope.launch {
            emitEvent(this@TransactEventsBridge, eventType, if (data.isNullOrEmpty()) JSONObject() else JSONObject(data))
        }
    }
}
