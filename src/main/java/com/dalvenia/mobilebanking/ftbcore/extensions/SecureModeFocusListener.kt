package com.dalvenia.mobilebanking.ftbcore.extensions

import android.app.Activity
import android.view.ViewTreeObserver
import android.view.WindowManager

/**
 * Sets FLAG_SECURE on the activity window while it has lost focus and
 * clears it again once the window regains focus.
 */
class SecureModeFocusListener(val activity: Activity): ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }else{
            // Passing FLAG_SECURE as both value and mask changes only that flag and leaves the
            // other window flags as they are.
            activity.window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
