/*
 * Carries a banner title and message as a Parcelable, defaulting the alert type to WARNING.
 */
package com.brarario.feature.balancetransfer.utils

import alert.FTDSAlertView
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertBannerViewData(val title: String, val message: String, val type: FTDSAlertView.Type = FTDSAlertView.Type.WARNING) :
    Parcelable
