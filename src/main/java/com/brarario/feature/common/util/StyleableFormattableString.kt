/*
 * Pairs a format, either a String or a resource id, with its styled arguments.
 */
package com.brarario.feature.common.util

data class StyleableFormattableString(
    val formatString: Any,
    val arguments: List<StyleableStringSpan> = listOf()
)
