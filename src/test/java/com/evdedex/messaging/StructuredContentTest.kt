package com.evdedex.messaging

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.messaging_ui.R
import com.evdedex.lpdatepicker.DatePickerActivity
import com.evdedex.lpdatepicker.CalendarInitInfo
import com.evdedex.lpdatepicker.calendar.DateRangeCalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Structured content from the agent: the appointment scheduler (a slot chosen in the scheduler is
 * sent as the consumer's answer) and the date picker (DatePickerActivity's result is sent in the
 * action's date format). The stand-in's agent offers them on "appointment" and "date" and confirms
 * the answer that follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, sdk = [35])
class StructuredContentTest : ChatTestSupport() {

    @Test
    fun aSlotChosenInTheAppointmentSchedulerIsBooked() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "I need an appointment")
        waitFor("the appointment offer") { button(list, "Choose a time") != null }
        button(list, "Choose a time")!!.performClick()

        val overlay = activity.findViewById<View>(R.id.chat_overlay_container)
        assertEquals(View.VISIBLE, overlay.visibility)
        val slots = activity.findViewById<RecyclerView>(R.id.appointmentList)
        assertNotNull("the scheduler's slot list", slots)
        waitFor("the first day's slots") {
            layOut(overlay)
            slots.childCount == 3
        }
        slots.getChildAt(0).performClick()
        val confirm = activity.findViewById<Button>(R.id.buttonConfirm)
        waitFor("confirm enabled") { confirm.isEnabled }
        confirm.performClick()

        waitFor("the booking") {
            texts(list).any { it.startsWith("Booked: Branch appointment, ") && it.endsWith(". See you then!") }
        }
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun aDateFromTheDatePickerIsSentInTheActionsFormat() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "Which date can I come?")
        waitFor("the date offer") { button(list, "Choose a date") != null }
        button(list, "Choose a date")!!.performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DatePickerActivity::class.java.name, started.intent.component!!.className)
        @Suppress("DEPRECATION")
        val info = started.intent.getParcelableExtra<CalendarInitInfo>("CALENDAR_INIT_INFO")!!
        assertEquals("Choose a date", info.title)

        val picker = Robolectric.buildActivity(DatePickerActivity::class.java, started.intent).setup().get()
        // A day of the month shown (today's), tapped where it shows on the screen.
        val day = Calendar.getInstance().apply { if (get(Calendar.DAY_OF_MONTH) + 5 <= getActualMaximum(Calendar.DAY_OF_MONTH)) add(Calendar.DAY_OF_MONTH, 5) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val cells = ArrayList<View>()
        picker.findViewById<DateRangeCalendarView>(R.id.calendarView).findViewsWithText(
            cells, "${day[Calendar.YEAR]}-${day[Calendar.MONTH] + 1}-${day[Calendar.DAY_OF_MONTH]}", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION
        )
        val cell = cells.single()
        assertEquals(day[Calendar.DAY_OF_MONTH].toString(), (cell as android.widget.TextView).text.toString())
        assertTrue("the day shows on the screen", cell.isShown && cell.getGlobalVisibleRect(android.graphics.Rect()))
        cell.performClick()
        picker.findViewById<Button>(R.id.btnConfirm).performClick()
        val picked = shadowOf(picker)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, picked.resultCode)

        shadowOf(activity).receiveResult(started.intent, picked.resultCode, picked.resultIntent)
        val expected = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.time)
        waitFor("the agent noting $expected") { texts(list).contains("Noted: $expected.") }
        assertTrue(texts(list).contains(expected))
    }
}
