package com.brarario.feature.cardmanagement.ui.carddetails.lockunlock

/**
 * Both constants are Int values, 63 and 255, despite their names.
 */
private const val TRANSPARENT_FLOAT = 0x3F

private const val NON_TRANSPARENT_FLOAT = 0xFF
