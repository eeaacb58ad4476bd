/*
 * Resumes a suspended coroutine with a WebView script result: a JSON string literal is unquoted,
 * any other value passes through as raw text, and null input or a read error gives null.
 */
package financial.atomic.muppet

import android.util.JsonReader
import android.util.JsonToken
import android.webkit.ValueCallback

import java.io.IOException
import java.io.StringReader

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class EvaluateCallback(private val continuation: Continuation<String?>) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) = continuation.resume(value?.let {
        val reader = JsonReader(StringReader(it)).apply { isLenient = true }
        try {
            // For example, "\"abc\"" resumes with abc, while 42 resumes with "42" unchanged.
            if (reader.peek() == JsonToken.STRING) reader.nextString() else it
        } catch (_: IOException) {
            null // black box, fail silently
        } finally {
            try {
                reader.close()
            } catch (_: IOException) {
                // black box, fail silently
            }
        }
    })
}
