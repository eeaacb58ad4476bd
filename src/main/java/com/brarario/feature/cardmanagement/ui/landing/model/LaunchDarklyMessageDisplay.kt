package com.brarario.feature.cardmanagement.ui.landing.model

import androidx.annotation.StringRes

/**
 * Why a card feature is unavailable: the feature's name and the message (string resources), and
 * whether the message links to the website or to the phone number.
 */
data class LaunchDarklyMessageDisplay(
    @StringRes val featureName: Int,
    @StringRes val featureMessage: Int,
    val containsWebsite: Boolean = false,
    val containsPhoneNumber: Boolean = false,
) {
    val titleStringId: Int get() = featureName
    val messageStringId: Int get() = featureMessage
    val containsWebsiteUrl: Boolean get() = containsWebsite
}
