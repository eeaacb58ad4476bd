/*
 * Enumerates two activity kinds, SEND and RESPONSE, whose ordinals follow declaration order.
 */
package com.brarario.feature.zelle.model

enum class ValidateRecipientActivityType {
    SEND,

    RESPONSE
}
