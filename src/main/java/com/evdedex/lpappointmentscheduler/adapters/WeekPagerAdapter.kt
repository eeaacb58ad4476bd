/*
 * Supplies ViewPager pages, one per visible week, each a row of date views filled from that week's
 * days. Active days become clickable and go through selectDate, which keeps at most one date view
 * active and reports the choice to the week view passed in as listener. The first active day of
 * page 0 is selected automatically the first time that page is built.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.models.Day
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.views.LPAppointmentDateView
import com.evdedex.lpappointmentscheduler.views.LPAppointmentWeekView
import compat.ColorResources
import scheduler.WeekSelectionListener

internal class WeekPagerAdapter(private val context: Context, private val appointmentInfo: LPAppointmentInfo, listener: LPAppointmentWeekView) : PagerAdapter() {
    private val listener: WeekSelectionListener = listener
    private var selectedDateView: LPAppointmentDateView? = null
    /**
     * Cleared after the automatic first selection, so building page 0 again later does not repeat
     * it.
     */
    private var pendingInitialSelection = true
    private val isRtl: Boolean = context.resources.getBoolean(R.bool.lx_apptsch_is_rtl)

    /**
     * Throws if visibleWeeks is null, while instantiateItem uses a safe call and would leave the
     * page empty.
     */
    override fun getCount(): Int = appointmentInfo.visibleWeeks!!.size


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layout = LayoutInflater.from(context).inflate(R.layout.lx_apptsch_date_layout_item, null, false) as LinearLayout

        // Mirrors the row horizontally
        if (isRtl) {
            layout.rotationY = 180f
        }

        val week = appointmentInfo.visibleWeeks?.get(position)

        // Day i goes to child i of the inflated row, so the layout needs at least as many
        // LPAppointmentDateView children as the week has days.
        week?.days?.forEachIndexed { index, day ->

            val dateView = layout.getChildAt(index) as LPAppointmentDateView

            dateView.setDate(day)
            if (!day.isActiveDay) {
                val color = ColorResources.ColorResolver.getColor(dateView.context, R.color.lx_apptsch_date_inactive_color)
                dateView.dayText.setTextColor(color)
            } else {
                dateView.setClickListener { v: View? ->
                    selectDate(day, dateView)
                }

                if (position == 0 && pendingInitialSelection) {
                    pendingInitialSelection = false
                    selectDate(day, dateView)
                } else if (dateView == selectedDateView) {
                    selectDate(day, dateView)
                }
            }
        }

        container.addView(layout)
        return layout
    }

    /**
     * Deactivating the old view before activating the new one leaves a reselected view active.
     */
    private fun selectDate(day: Day, dateView: LPAppointmentDateView) {
        selectedDateView?.setActive(false)
        dateView.setActive(true)
        selectedDateView = dateView

        listener.onDateSelected(day, dateView)
    }
}
