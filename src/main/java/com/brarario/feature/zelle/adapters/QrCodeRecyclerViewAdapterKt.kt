/*
 * Declares a width of 2550 and a height of 3300 for a printable view.
 */
package com.brarario.feature.zelle.adapters

internal const val PRINTABLE_VIEW_MEASURED_WIDTH = 2550
internal const val PRINTABLE_VIEW_MEASURED_HEIGHT = 3300
