/*
 * Lists four display details variations: deposit, withdraw, pending and failed.
 */
package com.brarario.core.contract.dto

enum class DisplayDetailsVariation {
    DEPOSIT, WITHDRAW, PENDING, FAILED
}
