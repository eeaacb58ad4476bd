/*
 * Parses a JSON appointment list into future slots grouped under formatted date keys, builds the
 * weeks a calendar shows, and tracks which slot the user picked. The constructor runs in a fixed
 * order: it filters and groups slots while tracking the earliest and latest start, sorts each
 * day's list, and reads the title and first weekday. It then clamps the range and lays out the
 * weeks, which needs both firstDayOfTheWeek and the date keys to be set already. Selection is
 * pushed to subscribed SlotSelectionListener objects. Parceling writes and reads back only the
 * title, first weekday, weeks and slot map.
 */
package com.evdedex.lpappointmentscheduler.models

import android.annotation.SuppressLint
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.appointments.AppointmentSchedulerOperations
import app.appointments.SlotSelectionListener
import com.evdedex.lpappointmentscheduler.R
import appointment.logging.AppointmentLogger
import app.appointments.AppointmentFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import org.json.JSONObject

class LPAppointmentInfo : Parcelable {
    private val TAG = "LPAppointmentInfo"

    private val KEY_TITLE = "title"
    private val KEY_FIRST_DAY_OF_WEEK = "firstDayOfTheWeek"
    private val KEY_SLOTS = "slots"
    private val KEY_TYPE = "type"
    private val KEY_ID = "id"
    private val KEY_START_TIME = "start"
    private val KEY_END_TIME = "end"
    private val KEY_DESCRIPTION = "description"
    private val KEY_IMAGE_URL = "imageUrl"

    /**
     * Captured once in the constructor. That same instant drops past slots and is the earliest
     * moment the calendar may start from. It stays -1 after restoring from a Parcel.
     */
    private var currentSystemTime: Long = -1
    /**
     * A set, so an equal listener added twice is stored and called once.
     */
    private val appointmentSelectionSubscriptions: MutableSet<SlotSelectionListener> = HashSet<SlotSelectionListener>()
    /**
     * Changed only through notifyAppointmentSelected and clearAppointmentSelected; clearing does
     * not call listeners.
     */
    var selectedAppointmentSlot: AppointmentSlot? = null
        private set
    /**
     * -1 marks that no slot has been seen yet. Both values stay -1 when the slots array is empty
     * or every slot is in the past.
     */
    private var minStartTime: Long = -1
    private var maxStartTime: Long = -1

    /**
     * Compared against "sun" for AppointmentFormat's week index and against "mon" for the week
     * layout.
     */
    private var firstDayOfTheWeek: String = "mon"

    /**
     * Both are set by setStartAndEndTime. setVisibleWeeks then moves calendarStartTime back in
     * place to the first weekday.
     */
    private lateinit var calendarStartTime: Calendar
    private lateinit var calendarEndTime: Calendar

    var title = ""
        private set

    /**
     * Keys are dates formatted with R.string.date_formatter, in order of first appearance in the
     * JSON; each list is sorted by start time after parsing.
     */
    var appointmentSlots: MutableMap<String, MutableList<AppointmentSlot>> = LinkedHashMap()

    var visibleWeeks = ArrayList<Week>()
        private set

    /**
     * Starts true and turns false once any parsed slot carries a non-empty image URL.
     */
    var shouldHideImages = true
        private set

    var shouldHideText = true
        private set

    private var context: Context? = null
    lateinit var appointmentSchedulerOperations: AppointmentSchedulerOperations
        private set

    /**
     * Any failure, such as a missing slots array or a slot without a start time, is logged and
     * rethrown as IllegalArgumentException.
     */
    @Throws(IllegalArgumentException::class)
    constructor(context: Context, appointmentListJSON: JSONObject, appointmentSchedulerOperations: AppointmentSchedulerOperations) {
        try {
            this.context = context
            this.appointmentSchedulerOperations = appointmentSchedulerOperations
            currentSystemTime = System.currentTimeMillis()

            val appointmentSlots = appointmentListJSON.getJSONArray(KEY_SLOTS)
            AppointmentLogger.logInfo(TAG, "Total appointment slots received: ${appointmentSlots.length()}")

            for (i in 0 until appointmentSlots.length()) {
                val slot = appointmentSlots.getJSONObject(i)
                val type: String = if (slot.has(KEY_TYPE)) {
                    slot.getString(KEY_TYPE)
                } else ""
                val id: String = if (slot.has(KEY_ID)) {
                    slot.getString(KEY_ID)
                } else ""
                val startTime: Long = if (slot.has(KEY_START_TIME)) {
                    // JSON times are in seconds; multiplying by 1000 gives milliseconds, so 90
                    // becomes 90000.
                    slot.getLong(KEY_START_TIME) * 1000
                } else {
                    throw IllegalArgumentException("Missing start time of an appointment. Id: $id")
                }

                // A slot starting before construction is skipped before its other fields are read,
                // so it never reaches the map or the min/max range.
                if (startTime < currentSystemTime) {
                    AppointmentLogger.logWarning(TAG, "Found appointment start time in the past. Do not add it in the list. Id: $id")
                    continue
                }

                // A missing end time becomes 0 instead of failing.
                val endTime: Long = if (slot.has(KEY_END_TIME)) {
                    slot.getLong(KEY_END_TIME) * 1000
                } else 0

                val title = if (slot.has(KEY_TITLE)) {
                    slot.getString(KEY_TITLE)
                } else ""

                val description = if (slot.has(KEY_DESCRIPTION)) {
                    slot.getString(KEY_DESCRIPTION)
                } else ""

                val imageUrl = if (slot.has(KEY_IMAGE_URL)) {
                    slot.getString(KEY_IMAGE_URL)
                } else ""

                // Update hidden state of title, description and image url so that view can hide views if required
                if ((shouldHideText && title.isNotEmpty()) || description.isNotEmpty()) {
                    shouldHideText = false
                }

                if (shouldHideImages && imageUrl.isNotEmpty()) {
                    shouldHideImages = false
                }

                val date = Calendar.getInstance()
                date.timeInMillis = startTime

                val dateFormat = context.resources.getString(R.string.date_formatter)
                val formattedDate = AppointmentFormat.formatCalendar(date, dateFormat, context)

                // Slots on the same calendar day share one key and are appended to one list.
                val appointmentList: MutableList<AppointmentSlot>? = this.appointmentSlots[formattedDate]
                val aSlot = AppointmentSlot(type, id, startTime, endTime, title, description, imageUrl)

                if (appointmentList == null) {
                    this.appointmentSlots[formattedDate] = mutableListOf(aSlot)
                } else {
                    appointmentList.add(aSlot)
                }

                // Find min and max dates to display in calendar
                findStartAndEndTime(startTime)
            }

            // Single-slot lists need no sorting; the map's key order is left as parsed.
            for (slot in this.appointmentSlots.entries) {
                if (slot.value.size > 1) {
                    slot.value.sortWith(AppointmentStartTimeComparator())
                }
            }

            if (appointmentListJSON.has(KEY_TITLE)) {
                this.title = appointmentListJSON.getString(KEY_TITLE)
            }
            if (appointmentListJSON.has(KEY_FIRST_DAY_OF_WEEK)) {
                this.firstDayOfTheWeek = appointmentListJSON.getString(KEY_FIRST_DAY_OF_WEEK)
            }

            // Sets firstDayOfWeekIndex on AppointmentFormat, not on this object: 0 for "sun" and 1
            // for any other value.
            if (firstDayOfTheWeek == "sun") {
                AppointmentFormat.firstDayOfWeekIndex = 0
            } else {
                AppointmentFormat.firstDayOfWeekIndex = 1
            }

            AppointmentLogger.logInfo(TAG, "First day of week is $firstDayOfTheWeek")

            // Calculate start and end times
            setStartAndEndTime(minStartTime, maxStartTime)

            // Calculate weeks to be displayed
            setVisibleWeeks(context, this.calendarStartTime, this.calendarEndTime)
        } catch (e: Exception) {
            AppointmentLogger.logError(TAG, "LPAppointmentInfo(): Failed to parse appointment data. $e")
            // The caught exception becomes the cause, so an IllegalArgumentException thrown above
            // is wrapped a second time.
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Only title, first day, visible weeks and slots are restored. Other fields keep their initial values, and
     * the lateinit properties stay uninitialized.
     */
    private constructor(parcel: Parcel) {
        // A null string read back becomes "" for both fields.
        this.title = parcel.readString() ?: ""
        this.firstDayOfTheWeek = parcel.readString() ?: ""
        parcel.readList(this.visibleWeeks, Week::class.java.classLoader)
        this.appointmentSlots = buildParcelableMap(parcel)
    }

    /**
     * Reads a count, then that many key and list pairs. A count of 0 or less gives an empty map. A
     * null key turns into the text "null" through toString.
     */
    private fun buildParcelableMap(parcel: Parcel): MutableMap<String, MutableList<AppointmentSlot>> {
        val size = parcel.readInt()
        val map: MutableMap<String, MutableList<AppointmentSlot>> = LinkedHashMap()
        for (i in 1..size) {
            val key = parcel.readString().toString()
            val value: MutableList<AppointmentSlot> = arrayListOf()
            parcel.readList(value, AppointmentSlot::class.java.classLoader)
            map[key] = value
        }

        return map
    }

    /**
     * Finds maximum and minimum timestamp for the appointment start time.
     * This is used to calculate the weeks that need to be displayed.
     */
    private fun findStartAndEndTime(startTime: Long) {
        // The -1 sentinel lets the first start time seed the minimum; after that only smaller
        // values replace it.
        if (minStartTime == (-1).toLong()) {
            minStartTime = startTime
        } else if (startTime < minStartTime) {
            minStartTime = startTime
        }

        // Needs no sentinel check, since any kept start time exceeds -1.
        if (startTime > maxStartTime) {
            maxStartTime = startTime
        }
    }

    /**
     * Set minimum and maximum start and end time required for building the UI
     */
    private fun setStartAndEndTime(startTime: Long, endTime: Long) {
        // Past slots are already dropped, so this mostly matters when no slot was seen and
        // startTime is -1. The range then starts now, while the end stays at -1, and
        // setVisibleWeeks builds no week.
        val start = if (startTime <= currentSystemTime) {
            currentSystemTime
        } else startTime

        this.calendarStartTime = Calendar.getInstance().apply {
            timeInMillis = start
        }

        this.calendarEndTime = Calendar.getInstance().apply {
            timeInMillis = endTime
        }
    }

    /**
     * Builds seven-day rows from the first weekday on or before startDate through the week holding
     * endDate. Example with Monday first: a start on Wednesday at 10:00 backs up to Monday. An end
     * on the next Tuesday at 09:00 makes week one Monday to Sunday. Week two adds Monday and
     * Tuesday; the pointer then passes the end on Wednesday, and Wednesday to Sunday are padded
     * without slots, giving two weeks.
     */
    private fun setVisibleWeeks(context: Context, startDate: Calendar, endDate: Calendar) {
        AppointmentLogger.logDebug(TAG, "setVisibleWeeks: Calculating weeks to show")
        val dayOfWeek: String = this.firstDayOfTheWeek
        val appointmentSlotDates = this.appointmentSlots

        val firstDay = if (dayOfWeek == "mon") {
            Calendar.MONDAY  // 2
        } else {
            Calendar.SUNDAY // 1
        }

        // Move start date back to the first day of the week
        while (startDate.get(Calendar.DAY_OF_WEEK) != firstDay) {
            startDate.add(Calendar.DATE, -1)
        }

        var startDatePointer = startDate.clone() as Calendar
        var endDatePointer: Calendar = startDatePointer.clone() as Calendar

        // Day cells start at midnight, so the day holding endDate is still included, because its
        // midnight is not after endDate.
        endDatePointer.set(Calendar.HOUR_OF_DAY, 0)
        endDatePointer.set(Calendar.MINUTE, 0)
        endDatePointer.set(Calendar.SECOND, 0)
        endDatePointer.set(Calendar.MILLISECOND, 0)

        val weeks = ArrayList<Week>()

        // After the first test, the loop ends only through the labelled break. A week that
        // finishes without crossing endDate leaves startDatePointer not after it.
        weeksLoop@ while (!startDatePointer.after(endDate)) {
            val dayList = ArrayList<Day>()
            for (i in 0..6) {
                val date = endDatePointer.clone() as Calendar

                val dateFormat = context.resources.getString(R.string.date_formatter)

                @SuppressLint("NewApi")
                val configuration = context.resources.configuration
                @SuppressLint("NewApi")
                val locale = configuration.locales.get(0)
                val format = SimpleDateFormat(dateFormat, locale)
                val formattedDate = format.format(date.time)

                val hasSlots = appointmentSlotDates.containsKey(formattedDate)
                dayList.add(Day(date, hasSlots))

                endDatePointer.add(Calendar.DATE, 1)

                // Once the next day passes endDate, the row is padded with slotless days up to the
                // next first weekday, so it still holds seven cells.
                if (endDatePointer.after(endDate)) {
                    while (endDatePointer.get(Calendar.DAY_OF_WEEK) != firstDay) {
                        dayList.add(Day(endDatePointer.clone() as Calendar, false))
                        endDatePointer.add(Calendar.DAY_OF_MONTH, 1)
                    }
                    val week = Week(dayList)
                    weeks.add(week)
                    break@weeksLoop
                }
            }
            // Reached only when all seven days stayed on or before endDate.
            weeks.add(Week(dayList))
            startDatePointer = endDatePointer.clone() as Calendar
        }

        this.visibleWeeks = weeks
        AppointmentLogger.logDebug(TAG, "setVisibleWeeks: Total visible weeks to display: ${visibleWeeks.size}")
    }

    fun clearAppointmentSelected() {
        selectedAppointmentSlot = null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The slot is stored before listeners run, so a listener reading selectedAppointmentSlot sees
     * the new value.
     */
    fun notifyAppointmentSelected(slot: AppointmentSlot) {
        AppointmentLogger.logDebug(TAG, "notifyAppointmentSelected: $slot")
        selectedAppointmentSlot = slot
        for (subscription in appointmentSelectionSubscriptions ) {
            subscription.onSlotSelected(slot)
        }
    }

    fun subscribeToAppointmentSelectionChange(subscription: SlotSelectionListener) {
        synchronized(this) {
            appointmentSelectionSubscriptions.add(subscription)
        }
    }

    fun unsubscribeFromAppointmentSelectionChange(subscription: SlotSelectionListener): Boolean {
        synchronized(this) {
            // Returns false when the listener was not subscribed.
            return appointmentSelectionSubscriptions.remove(subscription)
        }
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        // Nothing is written when dest is null. The first three values are read back by the
        // private Parcel constructor in this same order.
        dest?.writeString(title)
        dest?.writeString(firstDayOfTheWeek)
        dest?.writeList(visibleWeeks)
        // Written in the layout that buildParcelableMap reads back
        dest?.writeInt(appointmentSlots.size)
        for ((key, value) in appointmentSlots) {
            dest?.writeString(key)
            dest?.writeList(value)
        }
    }

    /**
     * Android uses this companion as CREATOR to rebuild instances through the private Parcel
     * constructor.
     */
    companion object CREATOR: Parcelable.Creator<LPAppointmentInfo> {
        override fun createFromParcel(parcel: Parcel): LPAppointmentInfo {
            return LPAppointmentInfo(parcel)
        }

        override fun newArray(size: Int): Array<LPAppointmentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
