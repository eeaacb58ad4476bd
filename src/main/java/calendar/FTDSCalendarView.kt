/*
 * Displays a month grid of selectable days and a list of events for the current selection, in one
 * of several selection modes (single, push, blackout, payment-due and range). Almost every
 * property setter copies its value into dayAdapter and its selectionState, then refreshes the grid
 * unless skipDayAdapterRefreshes is set. A change of selection flows from selectedDate into the
 * adapter and back out as a normalized selection, then moves the shown month and rebuilds the date
 * labels and event list. Property initializers run in declaration order before init, so values
 * read by dayAdapter's constructor must be declared above it.
 */
package calendar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.state.PaymentDueState
import app.calendar.state.PushSelectionState
import calendar.sort.OrderingComparator
import util.DateComparisons
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.util.Locale
import app.midario.FTDSCalendarEvent
import app.midario.FTDSDateRangeSelection
import app.midario.DateSelection
import app.midario.FTDSSingleDatePushSelection
import app.midario.FTDSSingleDateSelection
import ui.binding.CalendarBinding

/**
 * A vertical LinearLayout host that inflates the calendar layout into itself; the three-argument
 * constructor is generated by JvmOverloads so XML inflation works.
 */
class FTDSCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in init right after inflation; any setter that touches binding must not run before
     * that point.
     */
    val binding: CalendarBinding

    /**
     * Selects which selection state the day adapter builds and which header and label rows are
     * shown.
     */
    enum class Mode() {
        SINGLE_SELECTION,
        SINGLE_SELECTION_PUSH,
        SINGLE_SELECTION_BLACKOUT,
        SINGLE_SELECTION_PAYMENT,
        RANGE_SELECTION
    }

    internal var mode: Mode = Mode.SINGLE_SELECTION
        set(value) {
            field = value

            // The mode field is already updated, so the default built here is the payment-day
            // selection.
            if (value == Mode.SINGLE_SELECTION_PAYMENT) {
                selectedDate = getDefaultInitialDateSelection()
            }

            val lastMode = dayAdapter.mode
            dayAdapter.mode = value
            // The selection state is rebuilt only on a real mode change, so assigning the same
            // mode again keeps the current selection.
            if (value != lastMode) dayAdapter.selectionState = dayAdapter.createSelectionState()
            dayAdapter.selectionState.setMode(value)
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()

            // Payment mode shows no month navigation because its grid is a single day-of-month
            // picker starting at day 1.
            binding.monthNavigation.container.isVisible = mode != Mode.SINGLE_SELECTION_PAYMENT
            binding.weekdayHeader.container.visibility = binding.monthNavigation.container.visibility // keep the weekday header in sync with the month navigation
            binding.paymentDueLabel?.container?.isVisible = mode == Mode.SINGLE_SELECTION_PAYMENT
            binding.dateLabels.container.isVisible = mode == Mode.RANGE_SELECTION
        }

    internal var startDate: LocalDate = LocalDate.now()
        set(value) {
            field = value
            dayAdapter.startDate = value
            // Keeps the selection state's lower bound equal to the first selectable day.
            selectionState.setMinDate(value)
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    internal var endDate: LocalDate? = null
        set(value) {
            // The end date is clamped back past highlighted days before being stored, and null
            // stays null.
            val adjustedValue = adjustToAvailableDate(value)
            field = adjustedValue
            dayAdapter.endDate = field
            selectionState.setMaxDate(field)
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    /**
     * Zero means "no fixed day": getSelectedDay then falls back to today's day of month.
     */
    internal var paymentDueDay: Int = 1
        set(value) {
            field = value
            dayAdapter.paymentDay = value
            val paymentSelectionState = dayAdapter.selectionState
            if (paymentSelectionState is PaymentDueState) {
                paymentSelectionState.paymentDay = value
            }

            findViewById<TextView?>(R.id.due_date_label)?.let {
                // January 2000 has 31 days, so any day from 1 to 31 is valid here; anything
                // outside that range throws a DateTimeException.
                val due = LocalDate.of(2000, 1, getSelectedDay())
                // Ordinal suffix rule: 11, 12 and 13 take "th"; otherwise the last digit decides,
                // so 1, 21 and 31 give "st", 22 gives "22nd" and 23 gives "23rd".
                val suffix = when {
                    due.dayOfMonth in 11..13 -> "th"
                    due.dayOfMonth % 10 == 1 -> "st"
                    due.dayOfMonth % 10 == 2 -> "nd"
                    due.dayOfMonth % 10 == 3 -> "rd"
                    else -> "th"
                }
                it.text = String.format(
                    context.getString(R.string.ftds_calendar_due_date_formatter),
                    "${due.dayOfMonth}$suffix"
                )
            }

            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    /**
     * How many days around the payment day the adapter blacks out; passed on as paymentAmount and
     * windowDays.
     */
    internal var paymentDueDayNumberOfDaysToBlackOut: Int = 3
        set(value) {
            field = value
            dayAdapter.paymentAmount = value
            val paymentSelectionState = dayAdapter.selectionState
            if (paymentSelectionState is PaymentDueState) {
                paymentSelectionState.windowDays = value
            }
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    /**
     * A format string whose single argument is the next payment date, filled in by
     * updateEventList.
     */
    internal var paymentMessage: String = context.getString(R.string.ftds_calendar_due_date_default_message)
        set(value) {
            field = value
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    /**
     * Starts as true, and the setter always stores a non-null value, because a null assignment is
     * replaced by the mode default.
     */
    internal var discourageWeekends: Boolean? = true
        set(value) {
            field = value ?: getDefaultPushOrDiscourageWeekendValueForCurrentMode()
            val discourageWeekends = value ?: getDefaultPushOrDiscourageWeekendValueForCurrentMode()
            dayAdapter.rangeEnabled = discourageWeekends
            (dayAdapter.selectionState as? PushSelectionState)?.blockWeekends = discourageWeekends
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
            // The weekend header colours follow this flag, so they are refreshed on every
            // assignment.
            updateWeekendTextColors()
        }

    /**
     * Null only until init assigns it; like discourageWeekends, a null assignment stores the mode
     * default.
     */
    internal var pushWeekends: Boolean? = null
        set(value) {
            field = value ?: getDefaultPushOrDiscourageWeekendValueForCurrentMode()
            val pushWeekends = (value ?: getDefaultPushOrDiscourageWeekendValueForCurrentMode())
            dayAdapter.pushEnabled = pushWeekends
            (dayAdapter.selectionState as? PushSelectionState)?.pushWeekends = pushWeekends
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    internal var allowsPushPastWindowEnd: Boolean = true
        set(value) {
            field = value
            // When pushing past the window end is turned off, the end date is re-clamped through
            // its setter; the field is set first so adjustToAvailableDate sees the new value.
            if (!value) {
                endDate = adjustToAvailableDate(endDate)
            }
            dayAdapter.blackoutEnabled = value
            (dayAdapter.selectionState as? PushSelectionState)?.pushEnabled = value
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    /**
     * The initializer does not run the setter, so no adapter call happens before dayAdapter
     * exists.
     */
    internal var selectedDate: DateSelection? = getDefaultInitialDateSelection()
        set(value) {
            // Null resets to the mode default.
            field = value ?: getDefaultInitialDateSelection()
            field?.let { selection ->
                dayAdapter.applyEvent(selection)
                // The stored selection is read back from the selection state after applying the
                // event, so it can differ from what was assigned.
                field = dayAdapter.selectionState.toSelection()
                val date = field?.selectedDate ?: LocalDate.now()
                // Setting the month rebuilds the visible grid, so every selection change also
                // jumps to the month of the selected date.
                currentYearMonth = YearMonth.from(date)
                updateSelectionLabels(field!!)
            }
        }

    /**
     * Picks the default selection for the current mode.
     */
    private fun getDefaultInitialDateSelection(): DateSelection {
        return when(mode) {
            Mode.SINGLE_SELECTION_PAYMENT -> {
                // Payment mode uses January of the current year only as a carrier for the day of
                // month; January fits any day up to 31.
                val date = LocalDate.of(LocalDate.now().year, 1, getSelectedDay())
                FTDSSingleDateSelection(date)
            }
            Mode.RANGE_SELECTION -> {
                FTDSDateRangeSelection(null, null)
            }
            else -> {
                // Other single modes clamp today into the window. For example, with startDate on
                // the 10th and today the 5th, the 10th is chosen; if today is after endDate,
                // endDate is chosen.
                val today = LocalDate.now()
                val isAfterEndDate = endDate?.let { today.isAfter(it) } ?: false
                when {
                    today.isBefore(startDate) -> FTDSSingleDateSelection(startDate)
                    isAfterEndDate && endDate != null -> FTDSSingleDateSelection(endDate!!)
                    else -> FTDSSingleDateSelection(today)
                }
            }
        }
    }

    /**
     * Weekend pushing or discouraging is on by default only in the push and blackout modes, and is
     * always off while readOnly.
     */
    private fun getDefaultPushOrDiscourageWeekendValueForCurrentMode(): Boolean {
        return when {
            readOnly -> false
            mode == Mode.SINGLE_SELECTION_PUSH -> true
            mode == Mode.SINGLE_SELECTION_BLACKOUT -> true
            else -> false
        }
    }

    private fun getSelectedDay(): Int {
        val today = LocalDate.now()
        return if (paymentDueDay == 0) today.dayOfMonth else paymentDueDay
    }

    internal var calendarEvents: List<FTDSCalendarEvent> = emptyList()
        set(value) {
            field = value
            dayAdapter.calendarEvents = value

            // Groups events by day. For example, three events where two share a date give a map
            // with two keys, one holding a two-item list.
            val map = mutableMapOf<LocalDate, MutableList<FTDSCalendarEvent>>()
            for (item in value) {
                val list = map.getOrPut(item.date) { mutableListOf() }
                list.add(item)
            }
            dayAdapter.eventsByDate = map
            dayAdapter.selectionState.setEvents(map)

            // The event list is rebuilt against the adapter's current selection, so newly set
            // events show at once.
            updateEventList(dateSelection)

            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    /**
     * While true, setters skip notifyDataSetChanged so several properties can be applied before
     * one refresh; the currentYearMonth setter still refreshes once regardless of this flag.
     */
    internal var skipDayAdapterRefreshes: Boolean = false

    /**
     * Forwarded to the adapter as payable and to a PaymentDueState as showDueDate.
     */
    internal var enableLoanPayment: Boolean = false
        set(value) {
            field = value

            dayAdapter.payable = value
            (dayAdapter.selectionState as? PaymentDueState)?.showDueDate = value
            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }

    internal var readOnly: Boolean = true
        set(value) {
            // Set before the weekend flags below, so
            // getDefaultPushOrDiscourageWeekendValueForCurrentMode sees the new value.
            field = value
            dayAdapter.selectionLocked = value

            if (value) {
                binding.monthNavigation.previousButton.isInvisible = true
                binding.monthNavigation.nextButton.isInvisible = true
                discourageWeekends = false
                pushWeekends = false
            } else {
                // Both buttons are shown here without checking bounds; hiding at the window edges
                // is reapplied the next time currentYearMonth is set.
                binding.monthNavigation.previousButton.isInvisible = false
                binding.monthNavigation.nextButton.isInvisible = false
                discourageWeekends = getDefaultPushOrDiscourageWeekendValueForCurrentMode()
                pushWeekends = getDefaultPushOrDiscourageWeekendValueForCurrentMode()
            }
        }

    internal var inlineMessage: CharSequence? = null
        set(value) {
            field = value

            binding.inlineMessage.apply {
                // A null or blank message hides the inline message view and clears its text.
                if (value.isNullOrBlank()) {
                    isVisible = false
                    message = ""
                } else {
                    isVisible = true
                    message = value
                }
            }
        }

    /**
     * Declared after calendarEvents so its initializer can read that field; it starts with no
     * selection and the initial (empty) event list.
     */
    private val eventAdapter: CalendarEventAdapter = CalendarEventAdapter().apply {
        selection = null
        events = calendarEvents
    }

    /**
     * Built from the backing fields' initial values, since initializers bypass the setters; the
     * push value comes from the mode default because pushWeekends is still null at this point.
     */
    internal val dayAdapter: DayCalendarAdapter = DayCalendarAdapter(
        mode = mode,
        startDate = startDate,
        endDate = endDate,
        paymentDay = paymentDueDay,
        paymentAmount = paymentDueDayNumberOfDaysToBlackOut,
        calendarEvents = calendarEvents,
        rangeEnabled = discourageWeekends ?: getDefaultPushOrDiscourageWeekendValueForCurrentMode(),
        pushEnabled = pushWeekends ?: getDefaultPushOrDiscourageWeekendValueForCurrentMode(),
        blackoutEnabled = allowsPushPastWindowEnd,
        onSelected = {
            val autoSelectedDateLabel = if (mode == Mode.RANGE_SELECTION) {
                // In range mode the end label is the one that receives the ripple; in other modes
                // it is the start label.
                binding.dateLabels.endDateLabel
            } else {
                binding.dateLabels.startDateLabel
            }
            autoSelectedDateLabel.context?.getDrawable(R.drawable.ftds_calendar_ripple)?.let { drawable ->
                autoSelectedDateLabel.background = RippleDrawable(
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.ftds_calendar_range_highlight)),
                    null,
                    drawable
                )
            }

            if (mode == Mode.SINGLE_SELECTION && readOnly) {
                // The lambda's last expression is its result: the end date, re-clamped only for
                // read-only single selection.
                adjustToAvailableDate(endDate)
            } else {
                endDate
            }
        },
        payable = enableLoanPayment
    )

    /**
     * Reading delegates to the adapter's current month; setting it rebuilds the list of visible
     * dates.
     */
    internal var currentYearMonth: YearMonth
        get() = dayAdapter.currentMonth
        set(value) {
            dayAdapter.currentMonth = value

            val days = mutableListOf<LocalDate>()

            // Start from the first day of the month
            val firstDayOfMonth = LocalDate.of(value.year, value.month, 1)

            // Go back to the Sunday of the first week, except in payment mode
            val startOfWeek = if (firstDayOfMonth.dayOfWeek != DayOfWeek.SUNDAY && 
                                dayAdapter.mode != Mode.SINGLE_SELECTION_PAYMENT) {
                // Days back to the previous Sunday. For example, a month starting on Wednesday
                // gets three leading days from the month before, so day 1 lands in the fourth
                // column of the 7-column grid.
                val daysToSubtract = when (firstDayOfMonth.dayOfWeek) {
                    DayOfWeek.SUNDAY -> 0
                    DayOfWeek.MONDAY -> 1
                    DayOfWeek.TUESDAY -> 2
                    DayOfWeek.WEDNESDAY -> 3
                    DayOfWeek.THURSDAY -> 4
                    DayOfWeek.FRIDAY -> 5
                    DayOfWeek.SATURDAY -> 6
                }
                firstDayOfMonth.minusDays(daysToSubtract.toLong())
            } else {
                firstDayOfMonth
            }
            var currentDay = startOfWeek

            // Add days from the previous month
            while (currentDay.isBefore(firstDayOfMonth)) {
                days.add(currentDay)
                currentDay = currentDay.plusDays(1)
            }

            // Add days of the current month
            val daysInMonth = value.lengthOfMonth()
            // The list ends on the month's last day, so the final row may be short.
            for (day in 1..daysInMonth) {
                days.add(LocalDate.of(value.year, value.month, day))
            }

            dayAdapter.visibleDates = days
            // The visible dates changed, so the grid is refreshed here regardless of
            // skipDayAdapterRefreshes.
            dayAdapter.notifyDataSetChanged()

            binding.monthNavigation.monthLabel.text = "${value.month.getDisplayName(TextStyle.FULL, Locale.getDefault())} ${value.year}"

            if (!readOnly) {
                // The previous button is hidden when the prior month falls entirely before
                // startDate's month; the next button is hidden only when an endDate exists and the
                // following month is past it.
                binding.monthNavigation.previousButton.isInvisible = value.minusMonths(1).isBefore(YearMonth.from(startDate))
                binding.monthNavigation.nextButton.isInvisible = endDate != null && value.plusMonths(1).isAfter(YearMonth.from(endDate))
            }

            if (!skipDayAdapterRefreshes) dayAdapter.notifyDataSetChanged()
        }
    /**
     * Always read fresh from the selection state, never cached.
     */
    val dateSelection get() = dayAdapter.selectionState.toSelection()
    private val selectionState get() = dayAdapter.selectionState

    init {
        // Inflated with attachToRoot false and added explicitly, then bound, so binding exists
        // before any setter below runs.
        val view = LayoutInflater.from(context).inflate(R.layout.ftds_swipeable_calendar_view, this, false)
        addView(view)
        binding = CalendarBinding.bind(view)

        // Assigned through the setter to apply its side effects: it hides the navigation buttons
        // and switches both weekend flags off.
        readOnly = true

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.FTDSCalendarView,
            0, 0
        ).apply {
            try {
                // The default_selection attribute is parsed as an ISO yyyy-MM-dd date; a malformed
                // value throws, while recycle still runs in the finally block.
                getString(R.styleable.FTDSCalendarView_default_selection)?.let { defaultSelection ->
                    val date = LocalDate.parse(defaultSelection)
                    selectedDate = FTDSSingleDateSelection(date)
                }
            } finally {
                recycle()
            }
        }

        val today = selectedDate?.selectedDate ?: LocalDate.now()
        // Builds the first visible grid from the selected date's month.
        currentYearMonth = YearMonth.from(today)
        // Because readOnly is true at this point, any null flag resolves to false.
        discourageWeekends = discourageWeekends ?: getDefaultPushOrDiscourageWeekendValueForCurrentMode()
        pushWeekends = pushWeekends ?: getDefaultPushOrDiscourageWeekendValueForCurrentMode()

        binding.dateLabels.container.visibility = if (mode == Mode.RANGE_SELECTION) View.VISIBLE else View.GONE

        updateWeekendTextColors()

        // Seven columns make each grid row one week.
        binding.daysCalendar.layoutManager = GridLayoutManager(context, 7)
        binding.daysCalendar.adapter = dayAdapter
        (binding.daysCalendar.itemAnimator as? DefaultItemAnimator)?.apply {
            // Change animations are turned off, so full-refresh updates do not cross-fade cells.
            supportsChangeAnimations = false
        }

        binding.allEventsCalendar.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.allEventsCalendar.adapter = eventAdapter

        binding.monthNavigation.nextButton.setOnClickListener {
            // Without an endDate, forward navigation stops at the month twelve months from today.
            val endDate = YearMonth.from(this.endDate ?: LocalDate.now().plusMonths(12))
            if (currentYearMonth < endDate) {
                currentYearMonth = currentYearMonth.plusMonths(1)
            }
        }
        binding.monthNavigation.previousButton.setOnClickListener {
            // Backward navigation stops at startDate's month.
            if (currentYearMonth > YearMonth.from(startDate)) {
                currentYearMonth = currentYearMonth.minusMonths(1)
            }
        }

        // Fills the range labels and event list for the initial selection.
        updateSelectionLabels(dateSelection)
    }

    /**
     * Returns null for null input; otherwise returns the date itself, or the nearest earlier date
     * that the adapter does not highlight.
     */
    private fun adjustToAvailableDate(date: LocalDate?): LocalDate? {
        if (date == null) return null

        var adjustedDate: LocalDate = date

        // Walks backward while the day adapter flags the date.
        if (!allowsPushPastWindowEnd) {
            // Only when pushing past the window end is disallowed: each highlighted day moves the
            // date back one day.
            while (dayAdapter.isDateHighlighted(adjustedDate)) {
                adjustedDate = adjustedDate.minusDays(1)
            }
        }

        return adjustedDate
    }

    /**
     * Only range selections touch the labels, but every selection type refreshes the event list.
     */
    private fun updateSelectionLabels(selection: DateSelection) {
        (selection as? FTDSDateRangeSelection)?.let { rangeSelection ->

            rangeSelection.startDate.let { startDate ->
                if (startDate == null) {
                    // With no start date, the start label shows a placeholder in the light colour,
                    // and the separator and end label are hidden.
                    binding.dateLabels.let { range ->
                        range.startDateLabel.text = resources.getString(R.string.ftds_calendar_pick_dates_label)
                        range.startDateLabel.setTextColor(ContextCompat.getColor(context, R.color.ftds_calendar_text_light))
                        range.separatorLabel.isVisible = false
                        range.endDateLabel.isVisible = false
                    }
                } else {
                    binding.dateLabels.let { range ->
                        range.startDateLabel.text = startDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        range.startDateLabel.setTextColor(ContextCompat.getColor(context, R.color.ftds_calendar_text_dark))
                        range.separatorLabel.isVisible = true
                        range.endDateLabel.isVisible = true
                    }
                }
            }

            // A missing end date falls through to the end placeholder in the light colour.
            rangeSelection.endDate?.let { endDate ->
                binding.dateLabels.let { range ->
                    range.endDateLabel.text = endDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                    range.endDateLabel.setTextColor(ContextCompat.getColor(context, R.color.ftds_calendar_text_dark))
                } } ?: binding.dateLabels.let { range ->
                range.endDateLabel.text = resources.getString(R.string.ftds_calendar_end_date_label)
                range.endDateLabel.setTextColor(ContextCompat.getColor(context, R.color.ftds_calendar_text_light))
            }
        }

        updateEventList(selection)
    }

    private fun updateEventList(selection: DateSelection) {
        // In readOnly mode the event list is left untouched.
        if (readOnly) return

        // append 'payment date' events to list of selected events
        var selected = mutableListOf<FTDSCalendarEvent>()
        // Payment mode builds one synthetic event for the selected day instead of filtering
        // calendarEvents.
        if (mode == Mode.SINGLE_SELECTION_PAYMENT) {
            val paymentDay = selection.selectedDate

            paymentDay?.let { due ->
                val dueDateSuffix = when {
                    due.dayOfMonth in 11..13 -> "th"
                    due.dayOfMonth % 10 == 1 -> "st"
                    due.dayOfMonth % 10 == 2 -> "nd"
                    due.dayOfMonth % 10 == 3 -> "rd"
                    else -> "th"
                }
                val titleString = String.format(
                    context.getString(R.string.ftds_calendar_due_date_formatter),
                    due.dayOfMonth.toString() + dueDateSuffix
                )

                // Next occurrence of the selected day, clamped to the month's length. For example,
                // day 31 in a 30-day month becomes the 30th.
                var date = YearMonth.now().let { month ->
                    month.atDay(minOf(due.dayOfMonth, month.lengthOfMonth()))
                }

                when {
                    // A date on or before today rolls to the same day next month, clamped in the
                    // same way.
                    date <= LocalDate.now() -> {
                        date = YearMonth.from(date).plusMonths(1).let { month ->
                            month.atDay(minOf(due.dayOfMonth, month.lengthOfMonth()))
                        }
                    }
                }

                // Line 1 - on time, no due date or days late
                val earlyLateOnTimeLabel = when {
                    // Selecting the configured due day counts as on time; a zero due day means no
                    // fixed due date.
                    paymentDueDay == due.dayOfMonth -> {
                        context.getString(R.string.ftds_on_time_label)
                    }
                    paymentDueDay == 0 -> {
                        context.getString(R.string.ftds_no_due_date)
                    }
                    else -> {
                        val difference =
                            if (paymentDueDay < due.dayOfMonth) {
                                // The count wraps using the length of the current month. For
                                // example, due day 5 and selected day 28 in a 30-day month give 5
                                // - 28 + 30 = 7; due day 20 and selected day 15 give 5.
                                paymentDueDay - due.dayOfMonth + LocalDate.now().lengthOfMonth()
                            } else {
                                paymentDueDay - due.dayOfMonth
                            }
                        if (difference == 1) {
                            String.format(
                                context.getString(R.string.ftds_calendar_late_day_singular_formatter),
                                difference
                            )
                        } else {
                            String.format(
                                context.getString(R.string.ftds_calendar_late_day_plural_formatter),
                                difference
                            )
                        }
                    }
                }

                // The body is the status line, a newline, then paymentMessage filled with the next
                // payment date in long localized form.
                val body = earlyLateOnTimeLabel + "\n" +
                    String.format(
                        paymentMessage,
                        date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                    )

                // The event carries the selected day, not the rolled-forward payment date.
                FTDSCalendarEvent(
                    date = due,
                    isBlackout = false,
                    title = titleString,
                    rawDescription = body,
                ).let { event ->
                    selected.add(event)
                }
            }
        } else {
            when (selection) {
                is FTDSSingleDateSelection -> {
                    val selectedItems = calendarEvents.filter {
                        it.date == selection.date
                    }
                    selected = ArrayList(selectedItems)
                }
                is FTDSSingleDatePushSelection -> {
                    val selectedItems = calendarEvents.filter {
                        // A push selection shows every event from the chosen day through the day
                        // it was pushed to, inclusive at both ends.
                        DateComparisons.isSameOrAfter(it.date, selection.selectedDate) && DateComparisons.isSameOrBefore(it.date, selection.actualDate)
                    }
                    selected = ArrayList(selectedItems)

                    if (pushWeekends == true) {
                        // When the chosen day is a weekend, an extra blackout event on that day
                        // states the actual date the selection was pushed to.
                        if (DateComparisons.isWeekend(selection.selectedDate)) {
                            val titleString = String.format(
                                context.getString(R.string.ftds_calendar_month_week_day_formatter),
                                selection.selectedDate.format(DateTimeFormatter.ofPattern("MMMM d"))
                            )
                            val descString = String.format(
                                context.getString((R.string.ftds_calendar_push_desc_formatter)),
                                selection.actualDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                            )

                            FTDSCalendarEvent(
                                date = selection.selectedDate,
                                isBlackout = true,
                                title = titleString,
                                rawDescription = descString,
                            ).let { event ->
                                selected.add(event)
                            }
                        }
                    }
                }
                is FTDSDateRangeSelection -> {
                    selected = mutableListOf()

                    // Without a start date the range lists nothing; with only a start date, only
                    // that day's events are listed.
                    selection.startDate?.let { startDate ->
                        val endDate = selection.endDate

                        selected.addAll(calendarEvents.filter {
                            it.date == startDate
                        })

                        endDate?.let { eDate ->
                            selected.addAll(calendarEvents.filter {
                                // Events strictly after the start day and up to the end day
                                // inclusive, so start-day events are not added twice.
                                it.date.isAfter(startDate) && DateComparisons.isSameOrBefore(it.date, eDate)
                            })
                        }
                    }
                }
            }
        }

        // The combined list is sorted with OrderingComparator before display.
        selected = ArrayList(selected.sortedWith(OrderingComparator(1)))

        eventAdapter.selection = selection
        eventAdapter.events = selected
        eventAdapter.notifyDataSetChanged()

        // The events container is hidden whenever the list is empty.
        binding.eventsContainer.isVisible = selected.size > 0
    }

    /**
     * Mutes both weekend header labels when discourageWeekends is true, and treats null as false.
     */
    private fun updateWeekendTextColors() {
        val shouldMute = discourageWeekends ?: false

        when {
            shouldMute -> {
                binding.weekdayHeader.leadingWeekendLabel.let { t1 ->
                    t1.setTextAppearance(R.style.ftds_calendar_header_text_muted)
                    // The colour is set after setTextAppearance because a text appearance can also
                    // set a colour; this order lets the explicit colour win.
                    t1.setTextColor(ContextCompat.getColor(context, R.color.ftds_calendar_text_greyed_out))
                }
                binding.weekdayHeader.trailingWeekendLabel.let { t2 ->
                    t2.setTextAppearance(R.style.ftds_calendar_header_text_muted)
                    t2.setTextColor(ContextCompat.getColor(context, R.color.ftds_calendar_text_greyed_out))
                }
            }
            else -> {
                // The unmuted branch restores the normal header style and the medium colour, in
                // the same order.
                binding.weekdayHeader.leadingWeekendLabel.let { t2 ->
                    t2.setTextAppearance(R.style.ftds_calendar_header_text)
                    t2.setTextColor(ContextCompat.getColor(context, R.color.ftds_calendar_text_medium))
                }
                binding.weekdayHeader.trailingWeekendLabel.let { t3 ->
                    t3.setTextAppearance(R.style.ftds_calendar_header_text)
                    t3.setTextColor(ContextCompat.getColor(context, R.color.ftds_calendar_text_medium))
                }
            }
        }
    }
}
