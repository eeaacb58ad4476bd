/*
 * Four stages of a card order event; each value's ordinal follows this declaration order, from
 * ORDERED to COMPLETED.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.cardtracker

enum class CardTrackingOrderEventState {
    ORDERED,
    SHIPPED,
    OUT_FOR_DELIVERY,
    COMPLETED
}
