/*
 * Holds one calendar day's event: its date, blackout flag and title, plus an optional description,
 * push-date template and Int icon.
 */
package app.midario

import java.time.LocalDate

data class FTDSCalendarEvent(val date: LocalDate, val isBlackout: Boolean, val title: String,
                             val rawDescription: String? = null, val pushDateDescriptionTemplate: String? = null,
                             val icon: Int? = null)
