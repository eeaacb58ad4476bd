/*
 * Maps a banner's type to an icon and alert style; unrecognized types get the warning look, same
 * as ALERT.
 */
package com.brarario.feature.movemoney.utils.featureflags

import alert.FTDSAlertView
import com.brarario.feature.movemoney.R

fun MMBroadcastBanner.getFTDSLeftIcon() =
    when (bannerType) {
        "INFORMATIONAL" -> R.drawable.information_circle
        "ALERT" -> R.drawable.warning_circle
        else -> R.drawable.warning_circle
    }


fun MMBroadcastBanner.getFTDSType() =
    when (bannerType) {
        "INFORMATIONAL" -> FTDSAlertView.Type.INFORMATIONAL
        "ALERT" -> FTDSAlertView.Type.WARNING
        else -> FTDSAlertView.Type.WARNING
    }

/**
 * Null and empty banner lists both count as disabled.
 */
fun SystemBroadcastResponse.isEnabled() = !banners.isNullOrEmpty()
