package datepicker

import android.view.View
import android.widget.AdapterView
import com.evdedex.lpdatepicker.DatePickerActivity
import databinding.DatePickerBinding
import java.util.Calendar

/** Pages the calendar to the month chosen in the month spinner (names in January-first order). */
class MonthSpinnerListener(
    private val views: DatePickerBinding,
    private val monthNames: List<String>,
    private val pickerActivity: DatePickerActivity
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val name = pickerActivity.months.getOrNull(position) ?: return
        val month = monthNames.indexOf(name)
        if (month < 0) return
        pickerActivity.currentDate.set(Calendar.DAY_OF_MONTH, 1)
        pickerActivity.currentDate.set(Calendar.MONTH, month)
        views.calendarView.setCurrentMonth(pickerActivity.currentDate)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
