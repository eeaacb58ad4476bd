package com.brarario.feature.common.util

import android.content.Context
import androidx.lifecycle.MutableLiveData
import progressindicator.FTDSSpinner
import app.render.DateFormatUtils

fun handleLoadingEvent(context: Context, isLoading: Boolean) {
    if (isLoading) {
        // Shows the full-screen spinner with an empty label.
        handleLoadingEvent(context, "")
    } else {
        FTDSSpinner.FullScreen.dismiss()
    }
}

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
