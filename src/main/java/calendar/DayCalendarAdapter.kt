/*
 * Shows the days of one month in a RecyclerView and draws each day from the state given by a
 * selection strategy picked by mode: range, payment due, or push (which also serves any other
 * mode). The strategy is built from the adapter's settings and holds only a weak reference back to
 * the adapter, and clicks go through it before the onSelected callback fires. Binding turns each
 * day's state into a banner, text style, color, accessibility text, background and event dot.
 * Callers set visibleDates and currentMonth and clear selectionLocked before any day reacts to a
 * tap.
 */
package calendar

import app.calendar.state.CalendarSelectionStrategy
import app.calendar.state.PaymentDueState
import app.calendar.state.PushSelectionState
import app.calendar.state.RangeSelectionState
import app.midario.DateSelection
import app.midario.FTDSCalendarEvent
import app.midario.FTDSDateRangeSelection
import app.midario.FTDSSingleDatePaymentDaySelection
import app.midario.FTDSSingleDatePushSelection
import app.midario.FTDSSingleDateSelection
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import calendar.view.FTDSPushDateBannerBackground
import java.lang.ref.WeakReference
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import models.calendar.FTDSCalendarDayState
import ui.binding.DayBinding
import util.DateComparisons
import compat.ColorResources
import compat.ColorResources.DrawableResources

/**
 * Constructor values are copied into plain mutable properties, and reassigning one of them does
 * not rebuild selectionState or eventsByDate by itself.
 */
class DayCalendarAdapter(
    mode: FTDSCalendarView.Mode,
    startDate: LocalDate,
    endDate: LocalDate?,
    paymentDay: Int,
    paymentAmount: Int,
    calendarEvents: List<FTDSCalendarEvent>,
    rangeEnabled: Boolean,
    pushEnabled: Boolean,
    blackoutEnabled: Boolean,
    onSelected: ((DateSelection) -> Unit)?,
    payable: Boolean

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var mode: FTDSCalendarView.Mode = mode
    var startDate: LocalDate = startDate
    var endDate: LocalDate? = endDate
    var paymentDay: Int = paymentDay
    var paymentAmount: Int = paymentAmount
    var rangeEnabled: Boolean = rangeEnabled
    var pushEnabled: Boolean = pushEnabled
    var blackoutEnabled: Boolean = blackoutEnabled
    var calendarEvents: List<FTDSCalendarEvent> = calendarEvents
    /**
     * Built once from the constructor list, so reassigning calendarEvents leaves this map stale.
     * For example, two events on the same day become one key whose list holds two events.
     */
    var eventsByDate: Map<LocalDate, List<FTDSCalendarEvent>> = 
        calendarEvents.groupBy { it.date }

    val onSelected: ((DateSelection) -> Unit)? = onSelected
    // Clicks on days are ignored while this is set.
    var selectionLocked: Boolean = true
    /**
     * onBindViewHolder compares only the month, not the year, so a date in March of any year
     * counts as inside a March currentMonth.
     */
    var currentMonth: YearMonth = YearMonth.now()
    var payable: Boolean = payable
    /**
     * Drives both the item count and the date looked up on a click, and the adapter sends no
     * change notification itself when this list is replaced.
     */
    var visibleDates: List<LocalDate> = emptyList()

    /**
     * This must stay below the other property initializers, because createSelectionState reads
     * mode, paymentDay, payable, the dates and eventsByDate, and Kotlin runs initializers in
     * order.
     */
    var selectionState: CalendarSelectionStrategy = createSelectionState()

    /**
     * Picks the strategy for the current mode and passes it this adapter through a WeakReference.
     * Every mode other than range and payment gets a push strategy. The same setup calls then give
     * each strategy its mode, date bounds and events.
     */
    fun createSelectionState(): CalendarSelectionStrategy {
        val state: CalendarSelectionStrategy = when (mode) {
            FTDSCalendarView.Mode.RANGE_SELECTION ->
                RangeSelectionState(
                    WeakReference(this),
                )

            FTDSCalendarView.Mode.SINGLE_SELECTION_PAYMENT ->
                PaymentDueState(
                    paymentDay,
                    payable,
                    paymentAmount,
                    WeakReference(this),
                )

            else ->
                PushSelectionState(
                    pushEnabled,
                    rangeEnabled,
                    blackoutEnabled,
                    WeakReference(this)
                )
        }
        state.setMode(mode)
        state.setMinDate(startDate)
        state.setMaxDate(endDate)
        state.setEvents(eventsByDate)
        return state
    }

    /**
     * Only the push and blackout modes can report a highlighted date. It also returns false if
     * selectionState is not a push strategy, for example if mode changed without rebuilding the
     * state.
     */
    fun isDateHighlighted(date: LocalDate): Boolean =
        when (mode) {
            FTDSCalendarView.Mode.SINGLE_SELECTION_PUSH,
            FTDSCalendarView.Mode.SINGLE_SELECTION_BLACKOUT ->
                (selectionState as? PushSelectionState)?.isPushed(date) ?: false

            else -> false
        }

    /**
     * Applies a selection made from outside without calling onSelected, and ignores the result of
     * selectDate. A null or unknown selection does nothing. A range selection is dropped unless
     * the current strategy is a range strategy.
     */
    fun applyEvent(selection: DateSelection?) {
        when (selection) {
            is FTDSSingleDateSelection -> selectionState.selectDate(selection.date)
            is FTDSSingleDatePaymentDaySelection -> selectionState.selectDate(selection.date)
            is FTDSSingleDatePushSelection -> selectionState.selectDate(selection.selectedDate)
            is FTDSDateRangeSelection -> {
                (selectionState as? RangeSelectionState)?.setRangeStart(selection.startDate)
                (selectionState as? RangeSelectionState)?.setRangeEnd(selection.endDate)
            }
        }
    }

    override fun getItemCount(): Int = visibleDates.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as DayViewHolder
        val date = visibleDates[position]
        // Days outside currentMonth skip all state lookups and go to the hidden branch below.
        if (date.month == currentMonth.month) {
            val localEndDate = endDate
            val state: FTDSCalendarDayState = selectionState.getDayState(date)
            // In the other modes a day is marked when any event falls on it. In payment mode only
            // the day number counts, so paymentDay 15 marks the 15th of whatever month is shown,
            // and paymentDay 31 marks nothing in a 30-day month.
            var isPaymentDate = eventsByDate.containsKey(date)
            val isPaymentMode = mode == FTDSCalendarView.Mode.SINGLE_SELECTION_PAYMENT
            if (isPaymentMode) {
                isPaymentDate = date.dayOfMonth == paymentDay
            }
            // Payment mode ignores the bounds and relies only on the strategy's DISABLED state. In
            // the other modes the range is inclusive and a null endDate leaves it open: with
            // startDate June 10 and no end, June 9 is disabled and June 10 is enabled.
            val dateEnable: Boolean =
                (state != FTDSCalendarDayState.DISABLED)
                        && (isPaymentMode
                        || (DateComparisons.isOnOrAfter(date, startDate)
                        && (localEndDate == null || DateComparisons.isOnOrBefore(date, localEndDate))))
            val isSinglePayment = mode == FTDSCalendarView.Mode.SINGLE_SELECTION_PAYMENT
            val context = holder.itemView.context
            with(holder.binding) {
                val dayNumber = date.dayOfMonth
                dayText.text = dayNumber.toString()
                if (state == FTDSCalendarDayState.PUSH_SELECTION_START ||
                    state == FTDSCalendarDayState.PUSH_SELECTION_INSIDE ||
                    state == FTDSCalendarDayState.PUSH_SELECTION_ACTUAL
                ) {
                    // The push banner shows on the start, inside and actual push days, and its
                    // clip mode shapes the start and end of the run.
                    holder.binding.pushBanner.visibility = View.VISIBLE
                    val clipMode =
                        when (state) {
                            FTDSCalendarDayState.PUSH_SELECTION_START ->
                                FTDSPushDateBannerBackground.ClipMode.PUSH_START

                            FTDSCalendarDayState.PUSH_SELECTION_ACTUAL ->
                                FTDSPushDateBannerBackground.ClipMode.PUSH_END

                            else -> {
                                FTDSPushDateBannerBackground.ClipMode.NONE
                            }
                        }
                    // Rounds the banner at the edges of a week row or of the month, and the left
                    // test wins. For example, a month whose 1st is a Saturday gets LEFT, and Feb
                    // 29 2024 (a Thursday in a leap year) gets RIGHT because it is the last day.
                    val cornerMode = if (date.dayOfWeek == DayOfWeek.SUNDAY ||
                        dayNumber == 1
                    ) {
                        FTDSPushDateBannerBackground.CornerMode.LEFT
                    } else if (date.dayOfWeek == DayOfWeek.SATURDAY ||
                        dayNumber == date.month.length(date.isLeapYear)
                            ) {
                                FTDSPushDateBannerBackground.CornerMode.RIGHT
                            } else {
                        FTDSPushDateBannerBackground.CornerMode.NONE
                    }
                    holder.binding.pushBanner.setModes(clipMode, cornerMode)
                } else {
                    holder.binding.pushBanner.visibility = View.GONE
                }
                var textView = dayText
                // Discouraged days stay regular weight even when they are enabled.
                textView.setTextAppearance(
                    if (dateEnable && state != FTDSCalendarDayState.UNSELECTED_DISCOURAGED)
                        R.style.DayText_Semibold
                    else
                        R.style.DayText_Regular
                )
                // This when has no else branch, so adding a new day state stops the code from
                // compiling until it is given a color here.
                val color: ColorStateList? = when (state) {
                    FTDSCalendarDayState.PUSH_SELECTION_START ->
                        ColorResources.getColorStateList(context, R.color.ftds_calendar_push_start)

                    FTDSCalendarDayState.PUSH_SELECTION_INSIDE,
                    FTDSCalendarDayState.RANGE_SELECTION_INSIDE ->
                        ColorResources.getColorStateList(context, R.color.ftds_calendar_push_highlighted)

                    FTDSCalendarDayState.PUSH_SELECTION_ACTUAL ->
                        ColorResources.getColorStateList(context, R.color.ftds_calendar_push_end)

                    FTDSCalendarDayState.SELECTED_SINGLE,
                    FTDSCalendarDayState.PAYMENT_DUE_SELECTED,
                    FTDSCalendarDayState.RANGE_SELECTION_START,
                    FTDSCalendarDayState.RANGE_SELECTION_END ->
                        ColorResources.getColorStateList(context, R.color.ftds_calendar_selected)

                    FTDSCalendarDayState.PAYMENT_DUE ->
                        ColorResources.getColorStateList(context, R.color.ftds_calendar_unselected)

                    FTDSCalendarDayState.UNSELECTED,
                    FTDSCalendarDayState.UNSELECTED_DISCOURAGED ->
                        ColorResources.getColorStateList(context, R.color.ftds_calendar_unselected)

                    FTDSCalendarDayState.DISABLED ->
                        ColorResources.getColorStateList(context, R.color.ftds_calendar_disabled_dates)
                }
                textView.setTextColor(color)
                // This text becomes the day's accessibility description. States without their own
                // string, such as a selected payment day, a day inside a range or an unselected
                // day, fall back to the plain long-format date.
                val description = when (state) {
                    FTDSCalendarDayState.PUSH_SELECTION_START ->
                        context.getString(
                            R.string.push_starting_day_description,
                            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        )

                    FTDSCalendarDayState.PUSH_SELECTION_INSIDE ->
                        context.getString(
                            R.string.day_pushed_description,
                            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        )

                    FTDSCalendarDayState.PUSH_SELECTION_ACTUAL ->
                        context.getString(
                            R.string.push_ending_day_description,
                            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        )

                    FTDSCalendarDayState.SELECTED_SINGLE ->
                        context.getString(
                            R.string.day_selected_description,
                            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        )

                    FTDSCalendarDayState.RANGE_SELECTION_START ->
                        context.getString(
                            R.string.range_starting_day_description,
                            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        )

                    FTDSCalendarDayState.RANGE_SELECTION_END ->
                        context.getString(
                            R.string.range_ending_day_description,
                            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        )

                    FTDSCalendarDayState.PAYMENT_DUE ->
                        context.getString(
                            R.string.day_payment_due_description,
                            date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                        )

                    else ->
                        date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
                }
                textView.contentDescription = description
                // The first matching case wins, so the today variants must stay above the general
                // push-start and range-inside cases. Selection backgrounds come before the today
                // markers, so a selected today shows as selected.
                val background: Drawable? = when {
                    state == FTDSCalendarDayState.SELECTED_SINGLE ||
                            state == FTDSCalendarDayState.PAYMENT_DUE_SELECTED ->
                        DrawableResources.getDrawable(context, R.drawable.date_selected)

                    date == LocalDate.now() && state == FTDSCalendarDayState.PUSH_SELECTION_START ->
                        DrawableResources.getDrawable(context, R.drawable.date_today_push_start)

                    state == FTDSCalendarDayState.PUSH_SELECTION_START ->
                        DrawableResources.getDrawable(context, R.drawable.date_push_start)

                    state == FTDSCalendarDayState.PUSH_SELECTION_ACTUAL ->
                        DrawableResources.getDrawable(context, R.drawable.date_push_actual)

                    state == FTDSCalendarDayState.RANGE_SELECTION_START ->
                        DrawableResources.getDrawable(context, R.drawable.date_range_start)

                    state == FTDSCalendarDayState.RANGE_SELECTION_END ->
                        DrawableResources.getDrawable(context, R.drawable.date_range_end)

                    // A today cell inside a range uses the same left, right and center choice as
                    // other cells inside a range, with the left test checked first.
                    date == LocalDate.now() && state == FTDSCalendarDayState.RANGE_SELECTION_INSIDE ->
                        DrawableResources.getDrawable(
                            context,
                            when {
                                date.dayOfWeek == DayOfWeek.SUNDAY || dayNumber == 1 ->
                                    R.drawable.date_range_inside_today_left

                                date.dayOfWeek == DayOfWeek.SATURDAY ||
                                        dayNumber == date.month.length(date.isLeapYear) ->
                                    R.drawable.date_range_inside_today_right

                                else ->
                                    R.drawable.date_range_inside_today_center
                            }
                        )

                    state == FTDSCalendarDayState.RANGE_SELECTION_INSIDE ->
                        DrawableResources.getDrawable(
                            context,
                            when {
                                date.dayOfWeek == DayOfWeek.SUNDAY || dayNumber == 1 ->
                                    R.drawable.date_range_inside_left

                                date.dayOfWeek == DayOfWeek.SATURDAY ||
                                        dayNumber == date.month.length(date.isLeapYear) ->
                                    R.drawable.date_range_inside_right

                                else ->
                                    R.drawable.date_range_inside_center
                            }
                        )

                    // Today's marker is only drawn outside payment mode.
                    date == LocalDate.now() && dateEnable && !isSinglePayment ->
                        DrawableResources.getDrawable(context, R.drawable.date_today)

                    date == LocalDate.now() && !dateEnable && !isSinglePayment ->
                        DrawableResources.getDrawable(context, R.drawable.date_today_disabled)

                    else -> null
                }
                container.background = background
                // A white dot is used on the filled selection backgrounds and a blue dot
                // everywhere else.
                paymentDot.background =
                    when (state) {
                        FTDSCalendarDayState.SELECTED_SINGLE,
                        FTDSCalendarDayState.PAYMENT_DUE_SELECTED,
                        FTDSCalendarDayState.RANGE_SELECTION_START,
                        FTDSCalendarDayState.RANGE_SELECTION_END,
                        -> DrawableResources.getDrawable(context, R.drawable.dot_background_white)
                        else -> DrawableResources.getDrawable(context, R.drawable.dot_background_blue)
                    }
                // In payment mode the dot shows for the payment-due states or a matching day
                // number. In other modes it shows when any event falls on the date.
                paymentDot.visibility = if ((isSinglePayment
                            && (state == FTDSCalendarDayState.PAYMENT_DUE || state == FTDSCalendarDayState.PAYMENT_DUE_SELECTED))
                    || isPaymentDate
                )
                    View.VISIBLE
                else
                    View.GONE
                // Views are recycled, so a holder last bound to a hidden day must be made visible
                // again here.
                root.visibility = View.VISIBLE
                root.isEnabled = dateEnable
            }
        } else {
            // Days outside the shown month keep their cell but are hidden.
            with(holder.binding) {
                root.visibility = View.INVISIBLE
                root.isEnabled = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.day_item_layout, parent, false)
        val holder =
            DayViewHolder(
                DayBinding.bind(view)
            )
        // The listener is attached once per holder and reads the position at click time, so a
        // recycled holder always resolves to the date it currently shows.
        holder.itemView.setOnClickListener {
            if (selectionLocked) return@setOnClickListener
            val position = holder.bindingAdapterPosition
            // NO_POSITION comes back while the item is being removed or the adapter is being
            // updated, and in that case the click is dropped.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val date = visibleDates[position]
            // The callback runs only when the strategy reports that the click changed the
            // selection, and it receives the strategy's full selection, not just the date that was
            // tapped.
            if (selectionState.selectDate(date)) {
                onSelected?.invoke(selectionState.toSelection())
            }
        }
        return holder
    }
}
