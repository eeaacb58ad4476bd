package com.evdedex.lpdatepicker

/** What the date picker selects: one date, or a range of dates. */
enum class Type {
    SINGLE,
    RANGE
}
