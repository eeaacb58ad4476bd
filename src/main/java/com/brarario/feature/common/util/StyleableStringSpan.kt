/*
 * One format argument: text or a resource id, plus an optional style span.
 */
package com.brarario.feature.common.util

import android.text.style.StyleSpan

data class StyleableStringSpan(
    val text: Any,
    val styleSpan: StyleSpan? = null
)
