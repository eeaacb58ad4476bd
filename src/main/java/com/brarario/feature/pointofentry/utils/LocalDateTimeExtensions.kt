package com.brarario.feature.pointofentry.utils

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

fun ZonedDateTime.toHoursOfOperationString(
    locale: Locale,
    includeDayOfWeek: Boolean
): String {
    // Whole hours drop the minutes, so 9:00 shows as "9" and 9:30 as "9:30".
    val hourFormatter = if (minute == 0) {
        DateTimeFormatter.ofPattern("h", locale)
    } else {
        DateTimeFormatter.ofPattern("h:mm", locale)
    }
    val amPmFormatter = DateTimeFormatter.ofPattern("a", locale)
    val day = dayOfWeek.getDisplayName(TextStyle.FULL, locale)
    val hour = this.format(hourFormatter)
    val amPm = this.format(amPmFormatter).lowercase()
    // The zone abbreviation always uses the US locale, whatever locale is passed.
    val zoneAbbrev = this.zone.getDisplayName(TextStyle.SHORT, Locale.US)

    // Uses the first two characters of the lowercased marker, so "am" becomes "a.m.".
    return if (includeDayOfWeek) {
        "$day at $hour ${amPm[0]}.${amPm[1]}. $zoneAbbrev"
    } else {
        "$hour ${amPm[0]}.${amPm[1]}. $zoneAbbrev"
    }
}
