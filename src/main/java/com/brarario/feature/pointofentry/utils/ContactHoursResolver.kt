package com.brarario.feature.pointofentry.utils

import com.brarario.feature.pointofentry.support.model.Contact
import com.brarario.feature.pointofentry.support.model.ContactStatus
import com.brarario.feature.pointofentry.support.model.hoursForDay
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ContactHoursResolver(
    private val contact: Contact,
    holidays: List<LocalDate>,
    private val hoursOfOperationTimeZone: ZoneId = ZoneId.of("America/New_York")
) {

    /**
     * Holidays are kept as ISO dates, so a holiday matches any time on that calendar date.
     */
    private val holidays = holidays.map { it.format(DateTimeFormatter.ISO_LOCAL_DATE) }.toSet()

    private val thirtyMinutes = 30

    /**
     * Only the date is compared. Callers pass a time already in the hours-of-operation zone, so
     * the holiday date is taken in that zone.
     */
    private fun isHoliday(time: ZonedDateTime) = holidays.contains(time.format(DateTimeFormatter.ISO_LOCAL_DATE))

    /**
     * Returns the contact status at the given time, based on the contact's HoursOfOperation.
     * If the time queried has a different timezone from the hours of operation zone,
     * it is converted to that zone.
     *
     * contactStatus(ContactStatus.CLOSES_SOON) will be returned if the contact's next closing time is within half an hour.
     */
    fun contactStatus(time: ZonedDateTime): ContactStatus {
        val zonedTime = time.withZoneSameInstant(hoursOfOperationTimeZone)
        val timeToCheck: LocalTime = zonedTime.toLocalTime()
        val openTime: LocalTime = contact.hoursForDay(zonedTime.dayOfWeek).openTime
        val closeTime: LocalTime = contact.hoursForDay(zonedTime.dayOfWeek).closeTime

        // Both bounds count as open. A time exactly at closeTime gets past this check and is then
        // turned to CLOSED below.
        if (timeToCheck.isAfter(closeTime) || timeToCheck.isBefore(openTime) || isHoliday(zonedTime)) {
            return ContactStatus.CLOSED
        } else {
            // toMinutes truncates. 30m59s left gives 30, so CLOSES_SOON. 59 seconds left gives 0,
            // so CLOSED.
            val minutesToClose = Duration.between(timeToCheck, closeTime).toMinutes()
            return when {
                minutesToClose == 0L -> ContactStatus.CLOSED
                minutesToClose <= thirtyMinutes -> ContactStatus.CLOSES_SOON
                else -> ContactStatus.OPEN
            }
        }
    }

    /**
     * Returns the DateTime of the next contact close.
     *
     * Will return null if the contact is currently closed.
     *
     * NOTE: This DateTime is in the hours of operation time zone.
     */
    fun getContactNextCloseDateTime(time: ZonedDateTime): ZonedDateTime? {
        if (contactStatus(time) == ContactStatus.CLOSED) return null

        val adjustedCurrentTime = time.withZoneSameInstant(hoursOfOperationTimeZone)
        val closeTime = contact.hoursForDay(adjustedCurrentTime.dayOfWeek).closeTime
        // with(closeTime) keeps the date and zone and replaces only the time of day.
        var closingDateTime: ZonedDateTime = ZonedDateTime.from(adjustedCurrentTime).with(closeTime)
        // Moves forward one day at a time until a candidate closing moment reports CLOSED. That
        // moment is returned.
        while (adjustedCurrentTime.isBefore(closingDateTime)) {
            if (contactStatus(closingDateTime) == ContactStatus.CLOSED) break
            val nextDayClosingTime = contact.hoursForDay(closingDateTime.dayOfWeek.plus(1)).closeTime
            closingDateTime = closingDateTime.plusDays(1).with(nextDayClosingTime)
        }
        return closingDateTime
    }

    /**
     * Returns the DateTime of the next contact open.
     *
     * Will return null if the contact is open.
     */
    fun getContactNextOpenDateTime(time: ZonedDateTime): ZonedDateTime? {
        if (contactStatus(time) != ContactStatus.CLOSED) return null

        val adjustedCurrentTime = time.withZoneSameInstant(hoursOfOperationTimeZone)
        val openTime = contact.hoursForDay(adjustedCurrentTime.dayOfWeek).openTime
        var dateTime: ZonedDateTime = ZonedDateTime.from(adjustedCurrentTime).with(openTime)

        // Skips openings that are already past or that fall on a day reporting CLOSED, such as a
        // holiday. The first later opening is returned.
        while (adjustedCurrentTime.isAfter(dateTime) || contactStatus(dateTime) == ContactStatus.CLOSED) {
            val nextDayOpenTime = contact.hoursForDay(dateTime.dayOfWeek.plus(1)).openTime
            dateTime = dateTime.plusDays(1).with(nextDayOpenTime)
        }
        return dateTime
    }
}
