package com.brarario.feature.alerts.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/**
 * A function to get Activity context from context wrapper.
 */
fun Context.getActivity(): Activity? {
    return if (this is Activity) this
    else if (this is ContextWrapper) {
        // Unwraps only one level. A wrapper whose base is another wrapper returns null.
        baseContext as? Activity
    } else null
}
