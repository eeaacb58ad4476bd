/*
 * Pairs a required selected date with a separate required actual date.
 */
package app.midario

import java.time.LocalDate

data class FTDSSingleDatePushSelection(override val selectedDate: LocalDate, val actualDate: LocalDate): DateSelection
