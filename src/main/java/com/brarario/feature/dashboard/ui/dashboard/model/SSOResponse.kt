package com.brarario.feature.dashboard.ui.dashboard.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Data class to Marshal the SSO Response values
 *
 *  @param riskToken Risk token from the SSO response
 *  @param url SSO url
 */
@Parcelize
data class SSOResponse(val riskToken: String, val url: String) : Parcelable
