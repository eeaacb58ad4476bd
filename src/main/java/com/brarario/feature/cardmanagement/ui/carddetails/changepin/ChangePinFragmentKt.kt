/*
 * Declares a module-internal string tag shared across the changepin package.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.changepin

internal const val TAG_DIALOG_SUCCESS = "TAG_DIALOG_SUCCESS"
