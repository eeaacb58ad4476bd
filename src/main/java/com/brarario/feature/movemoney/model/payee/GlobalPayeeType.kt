/*
 * Enumerates three payee types; declaration order fixes each constant's ordinal.
 */
package com.brarario.feature.movemoney.model.payee

enum class GlobalPayeeType {
    ONEFACTOR,
    TWOFACTOR,
    THREEFACTOR
}
