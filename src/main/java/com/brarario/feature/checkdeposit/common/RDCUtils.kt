/*
 * Text helpers for the check deposit screens. One decodes a JSON error body into a MitekError, two
 * build availability text, and one rewrites a hold-expiration timestamp as a long-form date. Each
 * returns null or an empty string rather than throwing.
 */
package com.brarario.feature.checkdeposit.common

import app.render.DateFormatUtils
import com.brarario.feature.checkdeposit.domain.model.RCDDepositAvailabilityDate
import com.brarario.feature.checkdeposit.domain.model.error.MitekError
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.serialization.json.Json

fun String.convertToMitek(): MitekError? {
    // Any decode failure, such as malformed JSON or a missing required field, yields null.
    return try {
        Json.decodeFromString(MitekError.serializer(), this)
    } catch (e: Exception) {
        null
    }
}

fun formatAvailabilityDate(dateString: String?): String {
    // Removes the word Available and the surrounding spaces, so Available followed by a date
    // becomes " by " plus that date. Null or blank leftover text gives an empty string.
    return dateString?.replace("Available", "")
        ?.trim()
        ?.let {
            if (it.isNotBlank()) " by $it" else ""
        } ?: ""
}

fun String?.formatHoldExpirationDate(): String {
    return this?.let { dateText ->
        val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateFormatUtils.locale())
        try {
            // Input that does not match this pattern is caught below and gives an empty string.
            val date = parser.parse(dateText)
            val formatter = SimpleDateFormat("MMMM d, yyyy", DateFormatUtils.locale())
            date?.let { formatter.format(it) }.orEmpty()
        } catch (_: ParseException) {
            ""
        }
    }.orEmpty()
}

fun getStandardDateString(
    standardAvailabilityDate: RCDDepositAvailabilityDate?,
    formatter: String
): String {
    return standardAvailabilityDate?.let {
        // Calendar months are zero-based, so a 1-12 month is shifted down by one
        val monthAdjusted = if (it.month in 1..12) (it.month - 1) else it.month
        // Only the year, month and day are set, so the calendar keeps the current time of day.
        val date = Calendar.getInstance(DateFormatUtils.locale())
            .apply {
                set(it.year, monthAdjusted, it.day)
            }
        val format = SimpleDateFormat(formatter, DateFormatUtils.locale())
        "Available ${
            String.format(
                format.format(date.time),
                date.time
            )
        }"
    }.orEmpty()
}
