package com.brarario.feature.profile.viewstate

/** Phone number view holder data model */
data class PhoneNumberViewState(
    val phoneNumber: String,
    val extension: String,
    val type: String,
    val sms: Boolean,
    val showExtension: Boolean,
    val showDeleteButton: Boolean,
    val showErrorState: Boolean
)
