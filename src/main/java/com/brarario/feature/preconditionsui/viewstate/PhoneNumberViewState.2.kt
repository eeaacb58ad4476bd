package com.brarario.feature.preconditionsui.viewstate

/**
 * Keeps only ASCII digits, so "(555) 123-4567" becomes "5551234567"; input without digits gives
 * "".
 */
fun String.toPhoneNumber() = replace("[^0-9]".toRegex(), "")
