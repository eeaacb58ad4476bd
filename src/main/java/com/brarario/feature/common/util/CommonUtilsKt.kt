/*
 * While loading, shows the full-screen spinner with empty text; otherwise dismisses it.
 */
package com.brarario.feature.common.util

import android.content.Context
import progressindicator.FTDSSpinner

fun handleLoadingEvent(context: Context, isLoading: Boolean) {
    if (isLoading) {
        handleLoadingEvent(context, "")
    } else {
        FTDSSpinner.FullScreen.dismiss()
    }
}
