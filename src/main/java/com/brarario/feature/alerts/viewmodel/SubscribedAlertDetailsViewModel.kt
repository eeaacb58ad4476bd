package com.brarario.feature.alerts.viewmodel

/**
 * Compile-time constant, so Kotlin inlines this value into every use site.
 */
const val EARLY_PAY = "EARLY_PAY"
