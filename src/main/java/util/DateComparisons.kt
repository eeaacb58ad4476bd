package util

import kotlinx.serialization.json.Json
import java.time.DayOfWeek
import java.time.LocalDate

/**
 * Small shared helpers: date comparisons for the calendars and the app's Json configuration.
 */
object DateComparisons {

    fun isWeekend(date: LocalDate): Boolean =
        date.dayOfWeek == DayOfWeek.SATURDAY || date.dayOfWeek == DayOfWeek.SUNDAY

    fun isSameOrBefore(date: LocalDate, other: LocalDate): Boolean = !date.isAfter(other)

    fun isSameOrAfter(date: LocalDate, other: LocalDate): Boolean = !date.isBefore(other)

    fun isOnOrBefore(date: LocalDate, other: LocalDate): Boolean = !date.isAfter(other)

    fun isOnOrAfter(date: LocalDate, other: LocalDate): Boolean = !date.isBefore(other)

    /**
     * The Json that requests and responses use: unknown keys are skipped, input is read
     * leniently, nulls are not written, and [encodeDefaults] says whether properties at their
     * default value are written.
     */
    fun createJson(encodeDefaults: Boolean): Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        isLenient = true
        this.encodeDefaults = encodeDefaults
    }
}
