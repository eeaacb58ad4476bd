/*
 * Lists the outcomes of validating an entered amount; NONE signals no error.
 */
package com.brarario.feature.gbs.viewstate

enum class AmountErrorState {
    INVALID_ENTRY,
    OUT_OF_RANGE,
    NONE;
}
