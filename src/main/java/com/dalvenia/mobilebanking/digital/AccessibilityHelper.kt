package com.dalvenia.mobilebanking.digital

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Accessibility timing of the main screen. */
object AccessibilityHelper {
    /** How long after start the toolbar's traversal order is set, once accessibility services have read the screen. */
    val APP_ACCESSIBILITY_INITIALIZATION_DELAY: Duration = 1.seconds
}
