package com.evdedex.messaging

import android.app.Activity
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.evdedex.infra.messaging_ui.R
import com.evdedex.lpdatepicker.DatePickerActivity
import com.evdedex.lpdatepicker.calendar.DateRangeCalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Structured content from the agent, in the conversation opened from the messaging footer after
 * signing in: the appointment scheduler (a slot chosen in the scheduler is sent as the consumer's
 * answer) and the date picker (the day tapped in DatePickerActivity is sent in the action's date
 * format). The stand-in's agent offers them on "appointment" and "date" and confirms
 * the answer that follows.
 */
@RunWith(RobolectricTestRunner::class)
class StructuredContentTest : ChatTestSupport() {

    @Test
    fun aSlotChosenInTheAppointmentSchedulerIsBooked() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "I need an appointment")
        // The offer's row names the agent by the profile the app asked for when the agent was assigned.
        waitFor("the agent's name on its offer") { texts(list).isNotEmpty() && shown(list, "Nova") != null }
        tap("Choose a time")

        val overlay = activity.findViewById<View>(R.id.chat_overlay_container)
        assertEquals(View.VISIBLE, overlay.visibility)
        val slots = activity.findViewById<RecyclerView>(R.id.appointmentList)
        waitFor("the first day's slots") { slots.childCount == 3 }
        tap(slots.getChildAt(0))
        val confirm = activity.findViewById<Button>(R.id.buttonConfirm)
        waitFor("confirm enabled") { confirm.isEnabled }
        tap(confirm)

        waitFor("the booking") {
            texts(list).any { it.startsWith("Booked: Branch appointment, ") && it.endsWith(". See you then!") }
        }
        assertEquals(View.GONE, overlay.visibility)
    }

    @Test
    fun aDateTappedInTheDatePickerIsSentInTheActionsFormat() {
        val activity = openConversation()
        val list = activity.findViewById<RecyclerView>(R.id.chat_messages)
        send(activity, "Which date can I come?")
        tap("Choose a date")

        val started = startedForResult(activity) { it.component?.className == DatePickerActivity::class.java.name }
        val picker = Robolectric.buildActivity(DatePickerActivity::class.java, started.intent).setup().get()
        // A day of the month shown (five days on, within the month), tapped where it shows on the screen.
        val day = Calendar.getInstance().apply { if (get(Calendar.DAY_OF_MONTH) + 5 <= getActualMaximum(Calendar.DAY_OF_MONTH)) add(Calendar.DAY_OF_MONTH, 5) }
        val cells = ArrayList<View>()
        waitFor("the day cells") {
            cells.clear()
            picker.findViewById<DateRangeCalendarView>(R.id.calendarView).findViewsWithText(
                cells, "${day[Calendar.YEAR]}-${day[Calendar.MONTH] + 1}-${day[Calendar.DAY_OF_MONTH]}", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION
            )
            cells.size == 1 && cells[0].isShown && cells[0].getGlobalVisibleRect(android.graphics.Rect())
        }
        assertEquals(day[Calendar.DAY_OF_MONTH].toString(), (cells[0] as android.widget.TextView).text.toString())
        tap(cells[0])
        tap(picker.findViewById<Button>(R.id.btnConfirm))
        val picked = shadowOf(picker)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, picked.resultCode)

        shadowOf(activity).receiveResult(started.intent, picked.resultCode, picked.resultIntent)
        val expected = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.time)
        waitFor("the agent noting $expected") { texts(list).contains("Noted: $expected.") }
    }
}
