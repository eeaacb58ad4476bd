/*
 * Shows a date picker screen built from a CalendarInitInfo intent extra, and finishes with
 * RESULT_CANCELED when that extra is absent or null. It clamps today's date into the min/max range
 * and fills month and year spinners over that range. It also sets up a calendar view whose
 * selection mode follows the init type. The binding, this activity and the shared spinner adapters
 * are passed to the listener objects, which keep the spinners, the header and the calendar in
 * step.
 */
package com.evdedex.lpdatepicker

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes
import databinding.DatePickerBinding
import datepicker.CalendarUtils
import datepicker.CancelClickListener
import datepicker.ConfirmClickListener
import datepicker.HeaderDateUpdater
import datepicker.MonthSpinnerListener
import datepicker.MonthYearChangeListener
import datepicker.SpinnerSelectionListener
import java.util.Calendar

class DatePickerActivity: AppCompatActivity(){
    private lateinit var binding: DatePickerBinding
    /**
     * Assigned only inside the init branch, to today clamped into the allowed range; later steps
     * read it to preselect the spinners and the visible month.
     */
    lateinit var currentDate: Calendar

    /**
     * Never assigned in this class; public so other code holding this activity can read or set
     * them.
     */
    var selectedStart: Long? = null
    var selectedEnd: Long? = null

    /**
     * These lists back the spinner adapters directly, so their contents are exactly what the
     * spinners show.
     */
    val years: ArrayList<Int> = ArrayList()
    val months: ArrayList<String> = ArrayList()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layoutInflater = layoutInflater
        binding = DatePickerBinding.inflate(layoutInflater, null , false)
        setContentView(binding.root)
        if(intent.hasExtra("CALENDAR_INIT_INFO")) {
            val cInit = intent.getParcelableExtra<CalendarInitInfo>("CALENDAR_INIT_INFO")
            if (cInit == null) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            cInit!!
            val dateFormat = cInit.dateFormat
            binding.tvHeader.text = cInit.title
            val minDate = CalendarUtils.toCalendar(cInit.minDate)
            val maxDate = CalendarUtils.toCalendar(cInit.maxDate)
            var def = Calendar.getInstance().timeInMillis
            // The range check is inclusive at both ends: with a range over 2020–2021 and a current
            // date in 2024, the third branch sets currentDate to maxDate.
            if(def in cInit.minDate..cInit.maxDate){
                currentDate = CalendarUtils.toCalendar(def)
            }else if(def < cInit.minDate){
                currentDate = CalendarUtils.toCalendar(cInit.minDate)
            }else if(def > cInit.maxDate){
                currentDate = CalendarUtils.toCalendar(cInit.maxDate)
            }
            val spMonth = binding.spMonth
            // This local full list of month names shadows the field; it turns currentDate's month
            // index into a name to look up in the ranged list.
            val months = CalendarUtils.getMonthNames(this@DatePickerActivity)
            val activity = this@DatePickerActivity
            this.months.addAll(CalendarUtils.getMonthsInRange(minDate, maxDate, currentDate, activity))


            val monthAdapter = ArrayAdapter(this@DatePickerActivity, R.layout.spinner_item, this.months)
            spMonth.adapter = monthAdapter
            spMonth.setSelected(false)
            // The selection is found by name rather than by index, because the ranged list need
            // not start at January.
            spMonth.setSelection(this.months.indexOf(months[currentDate.get(Calendar.MONTH)]), true)
            spMonth.onItemSelectedListener = MonthSpinnerListener(binding, months, this@DatePickerActivity)


            val yearss = ArrayList<Int>()
            // Inclusive loop, so a min in 2020 and a max in 2022 yield 2020, 2021 and 2022.
            for(i in minDate.get(Calendar.YEAR)..maxDate.get(Calendar.YEAR)){
                yearss.add(i)
            }
            this.years.addAll(yearss)
            val spYear = binding.spYear
            val yearAdapter = ArrayAdapter(this@DatePickerActivity,  R.layout.spinner_item, this.years)

            spYear.adapter = yearAdapter
            spYear.setSelected(false)
            spYear.setSelection(this.years.indexOf(currentDate.get(Calendar.YEAR)), true)
            spYear.onItemSelectedListener = SpinnerSelectionListener(binding, minDate, maxDate, monthAdapter, this@DatePickerActivity)


            //Calendar Layout
            val calendarView = binding.calendarView
            val calM = calendarView.dateRangeCalendarManager
            // The adapter is notified after both the range setup and the update, so the pages
            // match the range before the pager and the current month are set.
            calM.initDateRange(minDate, maxDate)
            val calViewAda = calendarView.adapterCalendarMonths
            calViewAda.notifyDataSetChanged()
            calendarView.vpCalendar.setCurrentItem(0)
            calM.updateDateRange(minDate, maxDate)
            calViewAda.notifyDataSetChanged()
            calendarView.currentMonth = currentDate
            // This value is overwritten at once by the when below.
            calendarView.selectMode = LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE

            calendarView.selectMode = when(cInit.type){
                Type.RANGE -> LPICalendarStyleAttributes.DateSelectionMode.FREE_RANGE
                else -> LPICalendarStyleAttributes.DateSelectionMode.SINGLE
            }
            calendarView.calendarListener = HeaderDateUpdater(binding, this@DatePickerActivity, cInit)
            // Paging the calendar feeds back into the month and year spinners through their
            // adapters.
            calendarView.onPageChangeListener = MonthYearChangeListener(binding, minDate, maxDate, monthAdapter, yearAdapter, this@DatePickerActivity)
            binding.btnCancel.setOnClickListener(CancelClickListener(this@DatePickerActivity))
            binding.btnConfirm.setOnClickListener(ConfirmClickListener(binding, this@DatePickerActivity))
        }else{
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        /**
         * Has the same value as Activity.RESULT_CANCELED, which is the constant this class passes
         * to setResult.
         */
        const val RESULT_CANCELED = 0
    }
}
