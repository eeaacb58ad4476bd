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
        // Unwraps nested wrappers until an Activity or a non-wrapper context is reached.
        baseContext.getActivity()
    } else null
}
