package com.brarario.feature.dashboard

/**
 * Private Long constant, visible only within this file.
 */
private const val CRE_DELAY = 500L
