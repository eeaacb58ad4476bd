/*
 * Bundles customer settings for passing between components; remainingLimits is the only non-null
 * field, and regDNoticeDisplay can be reassigned.
 */
package com.brarario.core.contract.dto

import android.os.Parcelable

@kotlinx.parcelize.Parcelize
data class ZelleCustomer(
    val expediteAllowed: Boolean?,
    val remainingLimits: ZelleLimits,
    var regDNoticeDisplay: Boolean?
): Parcelable
