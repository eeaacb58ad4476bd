/*
 * Holds one show or hide flag for each card action in the card details UI.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.models

data class CardActionVisibility(
    val showActivateCard: Boolean,
    val showChangePin: Boolean,
    val showLostOrStolen: Boolean,
    val showLockCard: Boolean,
    val showIsRestricted: Boolean,
)
