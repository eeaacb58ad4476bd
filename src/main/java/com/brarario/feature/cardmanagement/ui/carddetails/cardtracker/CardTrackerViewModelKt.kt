/*
 * Holds the HTTP code and error code that onError uses to detect an inactive tracker.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

internal const val ERROR_CODE_404 = 404

internal const val ERROR_TRACKING_INFO_NOT_FOUND = "TRACKING_INFO_NOT_FOUND"
