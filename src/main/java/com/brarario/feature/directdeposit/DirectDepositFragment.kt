package com.brarario.feature.directdeposit

/**
 * HTTP 429 Too Many Requests, the rate-limiting status code.
 */
const val RATE_LIMITING_RESPONSE_CODE = 429
const val ACCOUNT_NUMBER_KEY = "accountNumber"
const val RATE_LIMIT_DIALOG_TAG = "RATE_LIMIT_DIALOG_TAG"
