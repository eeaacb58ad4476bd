package com.brarario.feature.pointofentry.support.model

// Indicates the availability status of a contact.
enum class ContactStatus {
    OPEN,
    /**
     * The order OPEN, CLOSES_SOON, CLOSED fixes each constant's ordinal.
     */
    CLOSES_SOON,
    CLOSED
}
