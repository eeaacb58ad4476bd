/*
 * Holds start, top, end and bottom padding, which the adapter applies in pixels.
 */
package com.brarario.feature.widget.ui.enrollment

data class Padding(
    val start: Int,
    val top: Int,
    val end: Int,
    val bottom: Int
)
