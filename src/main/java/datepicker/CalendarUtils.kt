package datepicker

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Calendar

/** Dates and month names of the date picker, in the app's locale. */
object CalendarUtils {

    private fun locale(context: Context) = context.resources.configuration.locales[0]

    @JvmStatic
    fun toCalendar(millis: Long): Calendar = Calendar.getInstance().apply { timeInMillis = millis }

    /** The twelve month names, January first. */
    @JvmStatic
    fun getMonthNames(context: Context): ArrayList<String> {
        val format = SimpleDateFormat("MMMM", locale(context))
        val month = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
        return ArrayList((0 until 12).map {
            month.set(Calendar.MONTH, it)
            format.format(month.time)
        })
    }

    @JvmStatic
    fun getMonthName(date: Calendar, context: Context): String =
        SimpleDateFormat("MMMM", locale(context)).format(date.time)

    /** The names of the months of current's year that lie between minDate and maxDate. */
    @JvmStatic
    fun getMonthsInRange(minDate: Calendar, maxDate: Calendar, current: Calendar, context: Context): ArrayList<String> {
        val names = getMonthNames(context)
        val year = current[Calendar.YEAR]
        val first = if (year == minDate[Calendar.YEAR]) minDate[Calendar.MONTH] else 0
        val last = if (year == maxDate[Calendar.YEAR]) maxDate[Calendar.MONTH] else 11
        return ArrayList(names.subList(first, last + 1))
    }

    /** The month names to offer for current's year (the same as getMonthsInRange). */
    @JvmStatic
    fun buildDayList(minDate: Calendar, maxDate: Calendar, current: Calendar, context: Context): ArrayList<String> =
        getMonthsInRange(minDate, maxDate, current, context)

    @JvmStatic
    fun formatDate(date: Calendar, pattern: String, context: Context): String =
        SimpleDateFormat(pattern, locale(context)).format(date.time)

    @JvmStatic
    fun formatDayOfWeek(date: Calendar, context: Context): String =
        SimpleDateFormat("EEEE", locale(context)).format(date.time)
}
