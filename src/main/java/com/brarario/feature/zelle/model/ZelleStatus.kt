/*
 * Pairs an enabled flag with optional string resource IDs for a title, message and sub-message.
 */
package com.brarario.feature.zelle.model

import androidx.annotation.StringRes

data class ZelleStatus(val isEnabled: Boolean, @StringRes val titleResource: Int?, @StringRes val messageResource: Int?, @StringRes val subMessageResource: Int?)
