/*
 * Whether a Zelle party is the sender or the receiver.
 */
package com.brarario.core.contract.dto

enum class ZelleType {
    SENDER,
    RECEIVER
}
