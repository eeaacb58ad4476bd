package com.brarario.feature.common.util

import logging.Logger
import app.render.DateFormatUtils
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.TimeZone

/**
 * SimpleDateFormat.parse throws ParseException on unparsable text rather than returning null, and
 * it reads the date in the device's default time zone.
 */
fun String.dateFromYearMonthDayTimestamp(): Date? =
    SimpleDateFormat(DateUtils.Y_M_D_SHORT_TIMESTAMP_FORMAT, DateFormatUtils.locale).parse(this)

fun Date.format(
    format: String,
    timeZone: TimeZone = TimeZone.getTimeZone("UTC")
): String = SimpleDateFormat(format, DateFormatUtils.locale)
    .apply {
        // Defaults to UTC, so the device's zone does not shift the output unless another zone is
        // passed.
        this.timeZone = timeZone
    }.format(this)

/**
 * An extension function for an optional string that converts it to a nullable [java.time.LocalDate].
 *
 * @return a nullable [java.time.LocalDate] if the string was non-null and could be parsed to a date, null otherwise
 */
fun String?.toLocalDate(): LocalDate? = this?.let {
    // Expects ISO yyyy-MM-dd. Any parse failure is logged and yields null instead of being thrown.
    try {
        LocalDate.parse(it)
    } catch (e: Exception) {
        Logger.error("An exception was thrown parsing a LocalDate from string: \"$this\"", e)
        null
    }
}
