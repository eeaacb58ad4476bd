/*
 * Keeps the month and year spinners in step when the calendar view moves to another month. It
 * copies the new month into the activity's currentDate. It rebuilds the shared month-name list
 * only when the year differs. It then selects the matching spinner entries and notifies both
 * adapters.
 */
package datepicker

import listener.MonthChangeListener
import databinding.DatePickerBinding
import android.widget.ArrayAdapter
import com.evdedex.lpdatepicker.DatePickerActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class MonthYearChangeListener(
    val views: DatePickerBinding,
    val minDate: Calendar,
    val maxDate: Calendar,
    val monthAdapter: ArrayAdapter<*>,
    val yearAdapter: ArrayAdapter<*>,
    val pickerActivity: DatePickerActivity
) : MonthChangeListener {

    override fun onMonthChanged(newMonth: Calendar) {
        // This comparison runs before currentDate is replaced, so it still reads the old year.
        val yearChanged = newMonth[Calendar.YEAR] != pickerActivity.currentDate[Calendar.YEAR]
        // Update the calendar to the new month
        pickerActivity.currentDate = newMonth.clone() as Calendar

        val months = pickerActivity.months
        if(yearChanged){
            months.clear()

            val newDays = CalendarUtils.buildDayList(minDate, maxDate, pickerActivity.currentDate, pickerActivity)
            months.addAll(newDays)
        }

        // The month is found by formatting its full name in the first configured locale. If the
        // list holds no matching name, indexOf gives -1.
        views.spMonth.setSelection(months.indexOf(SimpleDateFormat("MMMM", pickerActivity.resources.configuration.locales[0]).format(pickerActivity.currentDate.time)))
        monthAdapter.notifyDataSetChanged()

        val yearIndex = pickerActivity.years.indexOf(pickerActivity.currentDate[Calendar.YEAR])
        views.spYear.setSelection(yearIndex)
        yearAdapter.notifyDataSetChanged()
    }
}
