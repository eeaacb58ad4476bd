/*
 * Lists the outcomes of validating an entered name; NONE signals no error.
 */
package com.brarario.feature.gbs.viewstate

enum class NameErrorState {
    EMPTY,
    MAX_CHAR_EXCEEDED,
    NONE;
}
