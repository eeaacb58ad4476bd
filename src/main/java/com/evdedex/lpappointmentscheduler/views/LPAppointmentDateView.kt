/*
 * A calendar day cell: a frame holding one inflated text view that shows the day-of-month number
 * of the Day passed to setDate. setActive gives the text an oval background or clears it, and
 * clicks are handled by the text view. Equality and hashing use only the year, month and day of
 * currentDay, so two cells for the same date compare equal. setDate must run before equals or
 * hashCode, or the lateinit currentDay throws.
 */
package com.evdedex.lpappointmentscheduler.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.Day
import java.util.Calendar

class LPAppointmentDateView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflated with attachToRoot false so the layout's own root is returned and then added by
     * hand; the cast requires that root to be a CustomTextView.
     */
    val dayText: CustomTextView = (context.getSystemService(
        Context.LAYOUT_INFLATER_SERVICE
    ) as LayoutInflater).inflate(
        R.layout.lpappointment_calendar_date_text_view,
        this,
        false
    ).also { addView(it) } as CustomTextView

    lateinit var currentDay: Day

    override fun equals(other: Any?): Boolean {

        if (other == null || this::class != other::class) {
            return false
        }

        val day1 = currentDay.calendarDay
        val day2 = (other as LPAppointmentDateView).currentDay.calendarDay

        return (day1.get(Calendar.YEAR) == day2.get(Calendar.YEAR)
            && day1.get(Calendar.MONTH) == day2.get(Calendar.MONTH)
            && day1.get(Calendar.DAY_OF_MONTH) == day2.get(Calendar.DAY_OF_MONTH))
    }

    override fun hashCode(): Int {
        val day = currentDay.calendarDay
        var result = day.get(Calendar.YEAR)
        result = 31 * result + day.get(Calendar.MONTH)
        result = 31 * result + day.get(Calendar.DAY_OF_MONTH)
        return result
    }

    fun setClickListener(listener: OnClickListener) {
        dayText.setOnClickListener(listener)
    }

    fun setDate(day: Day) {
        this.currentDay = day
        val dayNumber = day.calendarDay.get(Calendar.DAY_OF_MONTH).toString()
        dayText.text = dayNumber
    }

    fun setActive(isActive: Boolean) {
        dayText.background = if (isActive) {
            context.getDrawable(R.drawable.lpappointment_oval)
        } else {
            null
        }
    }
}
