/*
 * Null flags leave a style unset, unlike an explicit false.
 */
package com.brarario.feature.dashboard.ui.cre

data class TextStyle(
    val bold: Boolean? = null,
    val italics: Boolean? = null,
    val underline: Boolean? = null
)
