/*
 * Shows a full-screen spinner in the brand primary color, with the given caption or a default
 * loading text and a drawable taken from the context.
 */
package com.brarario.feature.profile.util

import android.content.Context
import androidx.core.content.ContextCompat
import progressindicator.FTDSSpinner

fun showSpinner(context: Context, loadingSpinnerText: String = "Loading...") {
    FTDSSpinner.FullScreen.show(
        context,
        FTDSSpinner.FullScreenOptions(
            FTDSSpinner.Color.BRAND_PRIMARY,
            loadingSpinnerText,
            ContextCompat.getDrawable(context, 2131100839)
        )
    )
}
