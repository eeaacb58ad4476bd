/*
 * Shows the full-screen spinner in the brand primary color with the given text. The background is
 * a solid color taken from the profile resources, resolved against the given context.
 */
package com.brarario.feature.common.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.core.content.ContextCompat
import com.brarario.feature.profile.ProfileResources
import progressindicator.FTDSSpinner

fun handleLoadingEvent(context: Context, spinnerText: String) {
    FTDSSpinner.FullScreen.show(
        context = context,
        options = FTDSSpinner.FullScreenOptions(
            spinnerColor = FTDSSpinner.Color.BRAND_PRIMARY,
            spinnerText = spinnerText,
            background = ColorDrawable(ContextCompat.getColor(context, ProfileResources.color.ftds_theme_background_basic_primary_default_primary))
        )
    )
}
