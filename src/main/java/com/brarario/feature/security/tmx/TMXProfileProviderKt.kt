/*
 * Map keys that TMXProfileProvider uses for failure and success log details.
 */
package com.brarario.feature.security.tmx

const val LOG_FAILURE_KEY = "failure reason"
const val LOG_SUCCESS_KEY = "logDetails"
