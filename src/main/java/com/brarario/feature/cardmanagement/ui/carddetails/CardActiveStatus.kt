/*
 * Lists card states, each tied to a lowercase string value.
 */
package com.brarario.feature.cardmanagement.ui.carddetails

enum class CardActiveStatus(val value: String) {
    CARD_STATUS_ACTIVE("active"),
    CARD_STATUS_INACTIVE("inactive"),
    CARD_STATUS_OFF("off")
}
