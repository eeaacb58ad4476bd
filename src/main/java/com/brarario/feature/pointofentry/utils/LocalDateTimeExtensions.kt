/*
 * Formats a zoned time as an hours-of-operation label such as "Monday at 9 a.m." followed by the
 * zone's short name, with the day part optional.
 */
package com.brarario.feature.pointofentry.utils

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

fun ZonedDateTime.toHoursOfOperationString(
    locale: Locale,
    includeDayOfWeek: Boolean
): String {
    // Whole hours print without minutes, so 9:00 gives "9" and 9:30 gives "9:30".
    val hourFormatter = if (minute == 0) {
        DateTimeFormatter.ofPattern("h", locale)
    } else {
        DateTimeFormatter.ofPattern("h:mm", locale)
    }
    val amPmFormatter = DateTimeFormatter.ofPattern("a", locale)
    val day = dayOfWeek.getDisplayName(TextStyle.FULL, locale)
    val hour = this.format(hourFormatter)
    val amPm = this.format(amPmFormatter).lowercase()
    // The zone name always uses US English, whatever locale formats the rest.
    val zoneAbbrev = this.zone.getDisplayName(TextStyle.SHORT, Locale.US)

    // A two-letter lowercased marker is dotted, so "am" becomes "a.m."; any other marker is kept as is.
    val amPmText = if (amPm.length == 2 && amPm.all { it.isLetter() }) "${amPm[0]}.${amPm[1]}." else amPm
    return if (includeDayOfWeek) {
        "$day at $hour $amPmText $zoneAbbrev"
    } else {
        "$hour $amPmText $zoneAbbrev"
    }
}
