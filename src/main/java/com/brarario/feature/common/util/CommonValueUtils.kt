package com.brarario.feature.common.util

import androidx.lifecycle.MutableLiveData
import app.render.DateFormatUtils

// The helpers of CommonUtilsKt.kt that need no view classes (kept apart so that view models can
// use them without the design-system spinner).

fun <T> MutableLiveData<T>?.notifyObserver() {
    this?.apply {
        // Reassigning the current value makes observers fire again even when nothing changed. A
        // null receiver does nothing.
        value = value
    }
}

/**
 * Null stays null. Each space-separated word is lowercased and then capitalized, so "NEW yORK"
 * becomes "New York".
 */
fun String?.titleCaseLocal() = this?.let {
    it.split(" ").joinToString(" ") { word ->
        word.lowercase(DateFormatUtils.locale).capitalize(DateFormatUtils.locale)
    }
}
