/*
 * Parses UTC timestamps in the yyyy-MM-dd'T'HH:mm:ss'Z' form and turns them into date labels and
 * date checks. Each String overload parses with the shared simpleDateFormat and then hands the
 * Date to its Date overload. Parse failures there are logged and turned into an empty label or
 * false. formatDate and isDatePast31Days do not catch failures. formatForDisplay(Date) combines
 * wasYesterday, isToday and notCurrentYear to pick one of four label shapes. All three formatters
 * live in this single object and are shared by every caller.
 */
package com.brarario.feature.alerts.util

import android.text.format.DateFormat
import android.text.format.DateUtils
import app.render.DateFormatUtils
import logging.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Utility methods to format and parse date strings.
 */
object AlertUtils {

    /**
     * Used in isDatePast31Days as a negative day offset, moving the calendar 31 days back from
     * now.
     */
    private const val THIRTY_ONE_DAYS_AGO = -31

    /**
     * 'Z' is quoted literal text, so the zone is set to UTC explicitly.
     */
    private var simpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        DateFormatUtils.getLocale()
    ).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Same pattern and zone as simpleDateFormat; only parseDateString uses it, as its first
     * attempt.
     */
    private var simpleDateFormatUTC = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        DateFormatUtils.getLocale()
    ).apply {
        // This parser treats the timestamp as UTC.
        timeZone = TimeZone.getTimeZone("UTC")
    }
    /**
     * Fallback pattern for timestamps with fraction digits between the seconds and the 'Z';
     * parseDateString tries it only after the plain pattern throws.
     */
    private var simpleDateFormatUTCWithMillis = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss.SSSS'Z'",
        DateFormatUtils.getLocale()
    ).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Any exception, including one from requireNotNull, yields an empty string, so callers get a
     * blank label instead of a crash.
     */
    fun formatForDisplay(dateString: String): String {
        return try {
            val date = simpleDateFormat.parse(dateString)
            formatForDisplay(requireNotNull(date))
        } catch (ex: Exception) {
            Logger.logError("Failed to parse date: ${ex.message}")
            ""
        }
    }

    /**
     * A malformed string returns false, so it is never treated as today.
     */
    fun isToday(dateString: String): Boolean {
        return try {
            val date = simpleDateFormat.parse(dateString)
            isToday(requireNotNull(date))
        } catch (ex: Exception) {
            Logger.logError("Failed to parse date: ${ex.message}")
            false
        }
    }

    /**
     * A malformed string returns false, the same answer as a date in the current year.
     */
    fun notCurrentYear(dateString: String): Boolean {
        return try {
            val date = simpleDateFormat.parse(dateString)
            notCurrentYear(requireNotNull(date))
        } catch (ex: Exception) {
            Logger.logError("Failed to parse date: ${ex.message}")
            false
        }
    }

    fun wasYesterday(dateString: String): Boolean {
        return try {
            val date = simpleDateFormat.parse(dateString)
            wasYesterday(requireNotNull(date))
        } catch (ex: Exception) {
            Logger.logError("Failed to parse date: ${ex.message}")
            false
        }
    }

    /**
     * DateUtils.isToday compares against the current day in the device's default time zone, so a
     * UTC timestamp near midnight can land on a different local day.
     */
    fun isToday(date: Date) = DateUtils.isToday(date.time)
    fun notCurrentYear(date: Date): Boolean {
        // The years are compared as four-digit strings: the date's year comes from DateFormat and
        // the current year from a Calendar.
        val yearOfDate = DateFormat.format("yyyy", date)

        val calendar = Calendar.getInstance(DateFormatUtils.getLocale())
        val yearOfNow = calendar.get(Calendar.YEAR).toString()

        return yearOfDate != yearOfNow
    }

    fun wasYesterday(date: Date): Boolean {
        // Adds one day, 86,400,000 ms, and asks whether the result is today: a moment yesterday at
        // 15:00 moves to today at 15:00, so the check is true.
        val millisBeforeGivenDate = date.time + 1000 * 60 * 60 * 24
        return DateUtils.isToday(millisBeforeGivenDate)
    }

    fun formatForDisplay(date: Date): String {
        val dayName = DateFormat.format("EEEE", date)
        val dayNumber = DateFormat.format("d", date)
        val monthName = DateFormat.format("MMMM", date)

        // Yesterday is checked before the year test, so a date from December 31 shown on January 1
        // gets the "Yesterday" label with no year.
        return if (wasYesterday(date)) {
            "Yesterday, " + monthName + " " + dayNumber
        } else if (isToday(date)) {
            "Today, " + monthName + " " + dayNumber
        } else if (notCurrentYear(date)) {
            // The year is added only for other-year dates, giving "dayName, monthName d, yyyy".
            val year = DateFormat.format("yyyy", date)

            dayName.toString() + ", " + monthName + " " + dayNumber + ", " + year
        } else {
            dayName.toString() + ", " + monthName + " " + dayNumber
        }
    }

    fun formatDate(dateString: String): CharSequence {
        // Unlike the String helpers above, a malformed string is not caught here; the parse
        // exception reaches the caller.
        return DateFormat.format("yyyy-MM-dd", simpleDateFormat.parse(dateString))
    }

    fun isDatePast31Days(dateString: String): Boolean {
        // Holds the instant 31 days before now, at the current time of day.
        val thirtyDaysAgo = Calendar.getInstance(DateFormatUtils.getLocale()).apply {
            add(Calendar.DATE, THIRTY_ONE_DAYS_AGO)
        }.time
        val date = simpleDateFormat.parse(dateString)

        // The comparison is strict, so a timestamp exactly at that instant does not count; parse
        // errors propagate to the caller.
        return date.before(thirtyDaysAgo)
    }

    fun parseDateString(dateString: String): Date {
        return try {
            // Any exception from the plain pattern switches to the fraction pattern, and an
            // exception there is thrown to the caller.
            simpleDateFormatUTC.parse(dateString)
        } catch (ex: Exception) {
            simpleDateFormatUTCWithMillis.parse(dateString)
        }
    }
}
