/*
 * A text span that runs an optional callback on click and ignores the view.
 */
package com.dalvenia.mobilebanking.ftbcore.extensions

import android.text.style.ClickableSpan
import android.view.View

class CallbackClickableSpan(val callback: (() -> Unit)?): ClickableSpan() {
    override fun onClick(view: View) {
        callback?.invoke()
    }
}
