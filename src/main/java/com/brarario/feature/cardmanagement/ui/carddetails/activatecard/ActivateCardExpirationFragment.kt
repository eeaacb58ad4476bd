package com.brarario.feature.cardmanagement.ui.carddetails.activatecard

private const val CHAR_SLASH = "/"
private const val CHAR_COUNT_ONE = 1
/**
 * Public, unlike the private constants above, so other files can use these tags.
 */
const val TAG_PIN = "PIN"
const val TAG_NO_PIN = "NO_PIN"
