package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

/**
 * This is a fixed tag string. Any lookup by tag must use this same value.
 */
private const val TAG_ALERT_MESSAGE = "TAG_ALERT_MESSAGE"

private const val INDEX_ZERO = 0
private const val INDEX_ONE = 1
private const val INDEX_TWO = 2
private const val INDEX_THREE = 3
