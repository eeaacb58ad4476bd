/*
 * Holds one editable phone number for display and converts it to a DTO with its formatting
 * removed.
 */
package com.brarario.feature.preconditionsui.viewstate

import com.brarario.feature.preconditionsui.model.addphone.PhoneNumberDTO

data class PhoneNumberViewState (
    val id: String?,
    val phoneNumber: String,
    val extension: String,
    val type: String,
    val showExtension: Boolean,
    val showErrorState: Boolean
) {
    /**
     * Built anew on each read from the current fields, with digits only and false as the last
     * argument.
     */
    val phoneNumberDTO: PhoneNumberDTO get() = PhoneNumberDTO(id, this.phoneNumber.toPhoneNumber(), extension, type, false)
}

/**
 * Keeps ASCII digits only; for example, "(555) 123-4567" becomes "5551234567".
 */
fun String.toPhoneNumber() = replace("[^0-9]".toRegex(), "")
