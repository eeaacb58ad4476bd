package com.brarario.feature.accountopen.extensions.android

import android.app.Activity
import androidx.window.layout.WindowMetricsCalculator

// Screen dimensions taken from the bounds of the activity's current window metrics

val Activity.screenWidth: Int
    get() = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds.width()

val Activity.screenHeight: Int
    get() = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds.height()
