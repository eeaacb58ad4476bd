package com.brarario.feature.zelle.enums

/**
 * Enum type to define parameters for the [ContactCircle] composables
 */
enum class ContactCircleType {
    /**
     * Constants hold no values of their own; each only names a context for ContactCircle.
     */
    ZELLE_TIPS,
    DIALOG_BOX,
    ACTIVITY_DETAILS,
    LIST_ITEM,
    RECENT_RECIPIENT,
    CONFIRMATION_SHEET
}
