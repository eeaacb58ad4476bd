package com.brarario.feature.cardmanagement.ui.carddetails.activatecard

/**
 * A single space character, not an empty string.
 */
private const val EMPTY_SPACE = " "
