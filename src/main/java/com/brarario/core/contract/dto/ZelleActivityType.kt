/*
 * Lists the activity kinds, each paired with a short label for display.
 */
package com.brarario.core.contract.dto

enum class ZelleActivityType(val displayName: String){
    PAYMENT("Payment"),
    PAYMENT_REQUEST("Request"),
    PAYMENT_SPLIT("Split")
}
