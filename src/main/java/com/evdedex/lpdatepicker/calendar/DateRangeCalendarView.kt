package com.evdedex.lpdatepicker.calendar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.evdedex.lpdatepicker.calendar.models.LPICalendarStyleAttributes.DateSelectionMode
import listener.DateRangeListener
import listener.MonthChangeListener
import java.text.DateFormatSymbols
import java.util.Calendar

/**
 * The date picker's calendar: one page per month between the allowed first and last dates (the
 * manager's range), each a grid of the month's days under the weekday names. Days outside the
 * range are disabled. In SINGLE mode a tap selects a day; in FREE_RANGE the first tap starts a
 * range and the second (on or after it) ends it. The listeners hear selections and page changes.
 */
class DateRangeCalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** The allowed range and the months it spans. */
    class DateRangeCalendarManager {
        var minDate: Calendar = Calendar.getInstance()
            private set
        var maxDate: Calendar = Calendar.getInstance()
            private set
        val months = ArrayList<Calendar>()

        fun initDateRange(minDate: Calendar, maxDate: Calendar) = updateDateRange(minDate, maxDate)

        fun updateDateRange(minDate: Calendar, maxDate: Calendar) {
            this.minDate = startOfDay(minDate)
            this.maxDate = startOfDay(maxDate)
            months.clear()
            val month = firstOfMonth(minDate)
            val last = firstOfMonth(maxDate)
            while (!month.after(last)) {
                months.add(month.clone() as Calendar)
                month.add(Calendar.MONTH, 1)
            }
        }

        fun isSelectable(day: Calendar): Boolean {
            val d = startOfDay(day)
            return !d.before(minDate) && !d.after(maxDate)
        }

        /** The page of the month holding the date, or 0. */
        fun pageOf(date: Calendar): Int =
            months.indexOfFirst { it[Calendar.YEAR] == date[Calendar.YEAR] && it[Calendar.MONTH] == date[Calendar.MONTH] }
                .coerceAtLeast(0)
    }

    val dateRangeCalendarManager = DateRangeCalendarManager()
    val vpCalendar = ViewPager(context)
    var calendarListener: DateRangeListener? = null
    var onPageChangeListener: MonthChangeListener? = null
    var selectMode: DateSelectionMode = DateSelectionMode.SINGLE
    private var startDate: Calendar? = null
    private var endDate: Calendar? = null

    /** The month shown; setting it pages there. */
    @set:JvmName("showMonth")
    var currentMonth: Calendar
        get() = dateRangeCalendarManager.months.getOrNull(vpCalendar.currentItem)?.clone() as Calendar?
            ?: Calendar.getInstance()
        set(value) = setCurrentMonth(value)

    val adapterCalendarMonths = object : PagerAdapter() {
        override fun getCount(): Int = dateRangeCalendarManager.months.size
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item
        override fun getItemPosition(item: Any): Int = POSITION_NONE
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = monthPage(dateRangeCalendarManager.months[position])
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }

    init {
        orientation = VERTICAL
        vpCalendar.id = View.generateViewId()
        vpCalendar.adapter = adapterCalendarMonths
        vpCalendar.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                dateRangeCalendarManager.months.getOrNull(position)?.let {
                    onPageChangeListener?.onMonthChanged(it.clone() as Calendar)
                }
            }
        })
        addView(vpCalendar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCurrentMonth(month: Calendar) {
        vpCalendar.setCurrentItem(dateRangeCalendarManager.pageOf(month), false)
    }

    /** Selects a day as if tapped. */
    fun selectDate(day: Calendar) {
        if (!dateRangeCalendarManager.isSelectable(day)) return
        val date = startOfDay(day)
        val start = startDate
        if (selectMode == DateSelectionMode.SINGLE) {
            startDate = date
            endDate = date
            calendarListener?.onStartDateSelected(date)
            calendarListener?.onRangeSelected(date, date)
        } else if (start == null || endDate != null || date.before(start)) {
            startDate = date
            endDate = null
            calendarListener?.onStartDateSelected(date)
        } else {
            endDate = date
            calendarListener?.onRangeSelected(start, date)
        }
        adapterCalendarMonths.notifyDataSetChanged()
    }

    private fun monthPage(month: Calendar): View {
        val page = LinearLayout(context)
        page.orientation = VERTICAL
        var row = weekRow(page)
        val names = DateFormatSymbols.getInstance().shortWeekdays
        for (i in 0 until 7) {
            val name = TextView(context)
            name.text = names[Calendar.SUNDAY + i]
            name.gravity = Gravity.CENTER
            name.setTypeface(name.typeface, Typeface.BOLD)
            row.addView(name, cellParams())
        }
        row = weekRow(page)
        val day = month.clone() as Calendar
        val blanks = day[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY
        repeat(blanks) { row.addView(View(context), cellParams()) }
        val days = day.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (d in 1..days) {
            if (row.childCount == 7) row = weekRow(page)
            day.set(Calendar.DAY_OF_MONTH, d)
            val date = day.clone() as Calendar
            val cell = TextView(context)
            cell.text = d.toString()
            cell.gravity = Gravity.CENTER
            val selectable = dateRangeCalendarManager.isSelectable(date)
            cell.isEnabled = selectable
            cell.alpha = if (selectable) 1f else 0.3f
            cell.isSelected = isInSelection(date)
            cell.contentDescription = "${day[Calendar.YEAR]}-${day[Calendar.MONTH] + 1}-$d"
            if (selectable) cell.setOnClickListener { selectDate(date) }
            row.addView(cell, cellParams())
        }
        repeat(7 - row.childCount) { row.addView(View(context), cellParams()) }
        return page
    }

    /**
     * A row of seven equal cells (the weekday names, or a week of days), added to the page; the rows
     * share the page's height, so every week shows.
     */
    private fun weekRow(page: LinearLayout): LinearLayout {
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        page.addView(row, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        return row
    }

    private fun isInSelection(date: Calendar): Boolean {
        val start = startDate ?: return false
        val end = endDate ?: return date == start
        return !date.before(start) && !date.after(end)
    }

    private fun cellParams() = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)

    companion object {
        fun startOfDay(date: Calendar): Calendar = (date.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        fun firstOfMonth(date: Calendar): Calendar = startOfDay(date).apply { set(Calendar.DAY_OF_MONTH, 1) }
    }
}
