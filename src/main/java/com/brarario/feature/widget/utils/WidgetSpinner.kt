package com.brarario.feature.widget.utils

import android.content.Context
import progressindicator.FTDSSpinner
import compat.ColorResources.DrawableResources

// The full-screen spinner of the widget screens, apart from WidgetUtils.kt so that the widget
// provider does not need the design-system spinner.

fun showSpinner(context: Context, loadingSpinnerText: String = "Loading...") {
    FTDSSpinner.FullScreen.show(
        context,
        FTDSSpinner.FullScreenOptions(
            FTDSSpinner.Color.BRAND_PRIMARY,
            loadingSpinnerText,
            DrawableResources.Loader.getDrawable(context, 2131100839)
        )
    )
}
