/*
 * Resumes a suspended coroutine with the Boolean a WebView cookie call reports, null included.
 */
package financial.atomic.muppet

import android.webkit.ValueCallback

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SetCookieCallback(private val continuation: Continuation<Boolean?>) : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) = continuation.resume(value)
}
