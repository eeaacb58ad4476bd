package app.render

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.util.Date
import java.util.Locale
import session.ConnectionLog
import vision.BarcodeDetector

/**
 * Shared date and locale helpers. Dates show in the device's locale; the numeric form is
 * month/day/year, e.g. 03/14/2025.
 */
object DateFormatUtils {

    /** ML Kit's barcode scanner for these options (BarcodeScanning.getClient). */
    @JvmStatic
    fun getDetector(options: ConnectionLog): BarcodeDetector = BarcodeDetector(options)

    /** The device's current locale. */
    @get:JvmName("localeValue")
    @JvmStatic
    val locale: Locale
        get() = Locale.getDefault()

    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun locale(): Locale = Locale.getDefault()

    @JvmStatic
    fun defaultLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun currentLocale(): Locale = Locale.getDefault()

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = TextUtils.isEmpty(text)

    /** Nulls sort first. */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(first: T?, second: T?): Int = kotlin.comparisons.compareValues(first, second)

    @JvmStatic
    fun compareDateTimes(first: LocalDateTime, second: LocalDateTime): Int = first.compareTo(second)

    /** e.g. 03/14/2025. */
    @JvmStatic
    fun format(date: Date): String = format(date, "MM/dd/yyyy")

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, getLocale()).format(date)

    /** e.g. 03/14/2025; no date gives "". */
    @JvmStatic
    fun formatDate(date: Date?): String = date?.let { format(it) } ?: ""

    /** e.g. Mar 14, 2025. */
    @JvmStatic
    fun formatDisplayDate(date: Date): String = format(date, "MMM d, yyyy")

    /** e.g. Mar 14; no date gives "". */
    @JvmStatic
    fun formatShortDate(date: Date?): String = date?.let { format(it, "MMM d") } ?: ""

    /** e.g. March 14. */
    @JvmStatic
    fun formatMonthDay(date: Date): String = format(date, "MMMM d")

    /** e.g. March 14, 2025. */
    @JvmStatic
    fun formatMonthDayYear(date: Date): String = format(date, "MMMM d, yyyy")
}
