/*
 * Distinguishes the sender side from the receiver side.
 */
package com.brarario.feature.zelle.model

enum class Type {
    SENDER,
    RECEIVER
}
