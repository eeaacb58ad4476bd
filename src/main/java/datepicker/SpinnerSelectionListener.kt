/*
 * Handles a choice in the year spinner. It sets that year on the activity's currentDate, clamps
 * the date to minDate or maxDate, rebuilds the shared month list, moves the calendar view and
 * reselects the month spinner. The position is used as an index into the activity's years list, so
 * that list and the spinner's entries must be in the same order.
 */
package datepicker

import databinding.DatePickerBinding
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.view.View
import com.evdedex.lpdatepicker.DatePickerActivity
import java.util.Calendar

class SpinnerSelectionListener(
    val views: DatePickerBinding,
    val minDate: Calendar,
    val maxDate: Calendar,
    val dayAdapter: ArrayAdapter<*>,
    val pickerActivity: DatePickerActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Report the selection to the monitoring callback, which is closed again at the end
        com.dynatrace.android.callback.a_2.j(view)
        try {
            val newYear = pickerActivity.years[position]
            pickerActivity.currentDate.set(Calendar.YEAR, newYear)

            // The flag is 1 when clamped up to minDate, 2 when clamped down to maxDate, and 0 when
            // in range. For example, keeping the same month while picking a year before minDate's
            // year puts currentDate before minDate, so it becomes a copy of minDate.
            val outOfBounds = if (pickerActivity.currentDate.before(minDate)) {
                pickerActivity.currentDate = minDate.clone() as Calendar
                1
            } else if (pickerActivity.currentDate.after(maxDate)) {
                pickerActivity.currentDate = maxDate.clone() as Calendar
                2
            } else {
                0
            }

            val months = pickerActivity.months
            // The list is cleared and refilled in place, so anything holding the activity's months
            // list sees the new contents.
            months.clear()
            val newDays = CalendarUtils.buildDayList(
                minDate,
                maxDate,
                pickerActivity.currentDate,
                pickerActivity
            )
            months.addAll(newDays)

            views.calendarView.setCurrentMonth(pickerActivity.currentDate)

            // Update the spinner selection
            views.spMonth.setSelection(
                when (outOfBounds) {
                    // After clamping, the first or last entry is chosen directly instead of
                    // looking up the month name.
                    1 -> 0
                    2 -> months.lastIndex
                    else -> months.indexOf(
                        CalendarUtils.getMonthName(
                            pickerActivity.currentDate,
                            pickerActivity
                        )
                    )
                }
            )

            // Notify the adapter that the data has changed
            dayAdapter.notifyDataSetChanged()
        } finally {
            // This runs in finally, so the call opened before the try is closed even if the body
            // throws.
            com.dynatrace.android.callback.a_2.k()
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Do nothing
    }
}
