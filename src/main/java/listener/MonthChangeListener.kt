package listener

import java.util.Calendar

/** Told when the calendar pages to another month. */
interface MonthChangeListener {
    fun onMonthChanged(newMonth: Calendar)
}
