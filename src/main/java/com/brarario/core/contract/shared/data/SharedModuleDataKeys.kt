/*
 * Keys naming shared module data, either MOVE_MONEY or NONE.
 */
package com.brarario.core.contract.shared.data

enum class SharedModuleDataKeys {
    MOVE_MONEY,
    NONE
}
