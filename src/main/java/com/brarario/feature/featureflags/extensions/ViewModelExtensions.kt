/*
 * Lets any ViewModel read a feature flag of each type by passing the key and default straight to
 * FFLDManager.
 */
package com.brarario.feature.featureflags.extensions

import androidx.lifecycle.ViewModel
import com.brarario.feature.featureflags.FFLDManager

fun ViewModel.flagEnabledFor(key: String, defaultValue: Boolean): Boolean {
    return FFLDManager.enabledFor(key, defaultValue)
}

fun ViewModel.flagStringVariation(key: String, default: String): String {
    return FFLDManager.stringVariation(key, default)
}

fun ViewModel.flagIntVariation(key: String, defaultValue: Int): Int {
    // A null from the manager becomes defaultValue, so callers always get an Int back.
    return FFLDManager.intVariation(key, defaultValue) ?: defaultValue
}

fun ViewModel.flagDoubleVariation(key: String, defaultValue: Double): Double {
    return FFLDManager.doubleVariation(key, defaultValue) ?: defaultValue
}
