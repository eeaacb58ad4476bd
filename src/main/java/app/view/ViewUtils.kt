/*
 * Small top-level view helpers for resetting a WebView, converting dp to pixels and hiding the
 * soft keyboard.
 */
package app.view

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

fun clearWebView(view: WebView) {
    view.clearHistory()
    view.clearCache(true)
    view.loadUrl("about:blank")
    view.removeAllViews()
}

fun dpToPx(context: Context?, dp: Float): Float {
    // A null context yields 0 instead of a scaled value.
    context ?: return 0F
    // This scales by screen density, so 8dp at density 2.0 gives 16px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}

fun hideKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
