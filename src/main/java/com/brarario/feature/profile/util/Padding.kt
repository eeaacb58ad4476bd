/*
 * Holds four integer insets, one per side, in start, top, end, bottom order.
 */
package com.brarario.feature.profile.util

data class Padding(val start: Int, val top: Int, val end: Int, val bottom: Int)
