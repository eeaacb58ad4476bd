/*
 * Declares style values for a calendar view, all read-only except isShowDayNames, and the date
 * selection modes it supports.
 */
package com.evdedex.lpdatepicker.calendar.models

import android.graphics.Typeface

interface LPICalendarStyleAttributes {
    val weekdayTextColor: Int
    var isShowDayNames: Boolean

    // Common attributes
    val textSize: Float
    val typeface: Typeface
    val cornerRadius: Float
    val cellPadding: Int

    // Selection attributes
    val selectedDayTextColor: Int
    val dayBackgroundColor: Int



    // Range attributes
    val rangeColor: Int

    //Colors
    val headerTextColor: Int

    val monthTextColor: Int

    val todayColor: Int

    val disabledTextColor: Int

    val dateSelectionMode: DateSelectionMode

    /**
     * DatePickerActivity picks FREE_RANGE for Type.RANGE and SINGLE for other types; FIXED_RANGE
     * is not chosen there.
     */
    enum class DateSelectionMode {
        FREE_RANGE,
        SINGLE,
        FIXED_RANGE
    }
}
