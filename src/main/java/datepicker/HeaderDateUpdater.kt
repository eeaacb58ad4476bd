/*
 * Updates the picker's header and bottom area when a date range is chosen. On each range selection
 * it shows the bottom wrapper, stores the start and end on the activity as epoch seconds, and
 * writes formatted date and weekday text. In RANGE mode both the start and end fields are filled
 * and shown. In any other mode only the start fields are filled and centred. A start-only
 * selection changes nothing.
 */
package datepicker

import listener.DateRangeListener
import databinding.DatePickerBinding
import android.view.Gravity
import android.view.View
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.lpdatepicker.DatePickerActivity
import com.evdedex.lpdatepicker.R
import com.evdedex.lpdatepicker.Type
import java.util.Calendar

class HeaderDateUpdater(
    val views: DatePickerBinding,
    val pickerActivity: DatePickerActivity,
    val initInfo: CalendarInitInfo
) : DateRangeListener {

    override fun onStartDateSelected(startDate: Calendar) {
        // Do nothing
    }

    override fun onRangeSelected(startDate: Calendar, lastDay: Calendar?) {
        views.bottomWrapper.visibility = View.VISIBLE

        // Store selected start and end dates as epoch seconds
        pickerActivity.selectedStart = (startDate.timeInMillis / 1000)
        // lastDay must be non-null in every mode, or the !! throws a NullPointerException. Integer
        // division truncates, so 1700000000999 ms becomes 1700000000 s.
        pickerActivity.selectedEnd = (lastDay!!.timeInMillis / 1000)

        if (initInfo.type == Type.RANGE) {
            // The end views are made visible here because the other branch never touches them.
            views.tvEndDate.visibility = View.VISIBLE
            views.tvEndDayOfWeek.visibility = View.VISIBLE
            views.imgArrow.visibility = View.VISIBLE
            views.tvStartDate.text = CalendarUtils.formatDate(startDate, pickerActivity.getString(R.string.lp_datepicker_date_text_format), pickerActivity)
            views.tvStartDayOfWeek.text = CalendarUtils.formatDayOfWeek(startDate, pickerActivity)

            views.tvEndDate.text = CalendarUtils.formatDate(lastDay, pickerActivity.getString(R.string.lp_datepicker_date_text_format), pickerActivity)
            views.tvEndDayOfWeek.text = CalendarUtils.formatDayOfWeek(lastDay, pickerActivity)
        } else {
            // Centring is applied only to the start views, because they are the only ones filled
            // in this mode.
            views.tvStartDate.gravity = Gravity.CENTER_HORIZONTAL
            views.tvStartDayOfWeek.gravity = Gravity.CENTER_HORIZONTAL
            views.tvStartDate.text = CalendarUtils.formatDate(startDate, pickerActivity.getString(R.string.lp_datepicker_date_text_format),
                pickerActivity
            )
            views.tvStartDayOfWeek.text = CalendarUtils.formatDayOfWeek(startDate, pickerActivity)
        }
    }
}
