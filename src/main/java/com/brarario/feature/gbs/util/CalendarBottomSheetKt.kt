package com.brarario.feature.gbs.util

import androidx.fragment.app.Fragment
import app.midario.FTDSSingleDateSelection
import calendar.FTDSCalendarPickerBottomSheet
import calendar.FTDSCalendarView
import com.brarario.feature.gbs.R
import java.time.LocalDate

/* The goal date picker, apart from the other view helpers of ViewUtilKt.kt: it needs the design system's calendar. */

fun Fragment.showCalendarBottomSheet(
    initialDate: LocalDate?,
    onSelection: (LocalDate) -> Unit
) {
    // The earliest date allows picking tomorrow at the soonest. If the picker returns no date, the
    // callback receives this minimum.
    val minDate = LocalDate.now().plusDays(1L)
    val maxDate = LocalDate.now().plusYears(100L)
    FTDSCalendarPickerBottomSheet(
        title = getString(R.string.title_calendar_target_date),
        onConfirm = { dateSelection, _ ->
            onSelection(dateSelection.selectedDate ?: minDate)
        },
        mode = FTDSCalendarView.Mode.SINGLE_SELECTION,
        selection = FTDSSingleDateSelection(initialDate ?: LocalDate.now()),
        startDate = minDate,
        endDate = maxDate,
        paymentDueDay = null,
        paymentDueDayNumberOfDaysToBlackOut = null,
        paymentMessage = null,
        calendarEvents = null,
        pushWeekends = null,
        discourageWeekends = null,
        allowsPushPastWindowEnd = null,
        inlineMessage = null,
        enableLoanPayment = null,
    ).createFragment(context = requireContext()).show(
        childFragmentManager,
        "CALENDAR"
    )
}
