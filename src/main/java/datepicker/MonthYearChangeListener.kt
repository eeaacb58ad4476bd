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
        // This is compared before d is reassigned. The month list is rebuilt only when the year
        // differs.
        val yearChanged = newMonth[Calendar.YEAR] != DatePickerActivity.E(pickerActivity)[Calendar.YEAR]
        // Update the calendar to the new month
        pickerActivity.d = newMonth.clone() as Calendar

        val months = pickerActivity.c
        if(yearChanged){
            months.clear()

            val newDays = CalendarUtils.buildDayList(minDate, maxDate, DatePickerActivity.E(pickerActivity), pickerActivity)
            months.addAll(newDays)
        }

        // indexOf gives -1 unless the "MMMM" name in the first configured locale matches a list
        // entry exactly.
        views.monthSpinner.setSelection(months.indexOf(SimpleDateFormat("MMMM", pickerActivity.resources.configuration.locales[0]).format(DatePickerActivity.E(pickerActivity).time)))
        monthAdapter.notifyDataSetChanged()

        // This is -1 when the year is missing from b.
        val yearIndex = pickerActivity.b.indexOf(DatePickerActivity.E(pickerActivity)[Calendar.YEAR])
        views.yearSpinner.setSelection(yearIndex)
        yearAdapter.notifyDataSetChanged()
    }
}
