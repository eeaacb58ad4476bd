package com.brarario.feature.accountopen.extensions.general

import android.widget.Button
import android.widget.TextView
import androidx.core.widget.TextViewCompat

fun TextView.dynamicText(): TextView {
    // Scales the text size uniformly to fit the view's bounds
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    return this
}

fun Button.dynamicText(): Button {
    // Scales the text size uniformly to fit the view's bounds
    TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    return this
}
