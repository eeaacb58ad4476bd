package app.appointments

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Date texts of the appointment scheduler, in the app's locale, and the first day of its week
 * (0 Sunday, 1 Monday) as the slot list names it.
 */
object AppointmentFormat {
    @JvmStatic
    var firstDayOfWeekIndex: Int = 1

    private fun locale(context: Context) = context.resources.configuration.locales[0]

    @JvmStatic
    fun formatCalendar(calendar: Calendar, format: String, context: Context): String =
        SimpleDateFormat(format, locale(context)).format(calendar.time)

    /** A time in milliseconds, lowercased (e.g. "10:00 am"). */
    @JvmStatic
    fun formatTimestampLowerCase(millis: Long, context: Context, format: String): String =
        SimpleDateFormat(format, locale(context)).format(millis).lowercase(locale(context))
}
