package com.brarario.feature.checkdeposit.presentation.deposit.viewmodel

/**
 * ISO-8601 with milliseconds and offset; XXX prints Z for UTC.
 */
private const val TIME_STAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
private const val STANDARD_FORMAT = "MMM d, yyyy"
