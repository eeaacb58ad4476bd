/*
 * Builds a bottom sheet holding a calendar picker, configures the calendar once the sheet's
 * content view loads, and passes the confirmed selection to onConfirm. createFragment must be
 * called first: it builds the fragment, registers this object as its listener and keeps a
 * reference. The fragment then calls onContentViewLoaded, which finds the calendar and the lower
 * drawer in the loaded layout and wires the confirm button. Confirming checks range selections; an
 * incomplete range shows an error dialog over the sheet, and anything else is handed to onConfirm
 * before the sheet closes.
 */
package calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import calendar.FTDSCalendarView.Mode.RANGE_SELECTION
import calendar.FTDSCalendarView.Mode.SINGLE_SELECTION_PAYMENT
import app.midario.DateSelection
import app.midario.FTDSCalendarEvent
import app.midario.FTDSDateRangeSelection
import app.torrevio.TorreVio
import drawer.FTDSLowerDrawer
import java.time.LocalDate
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener

/**
 * Nullable arguments fall back to defaults: a null title is picked by mode, a null startDate
 * becomes today, null flags for pushing past the window end and loan payment become false, and
 * null payment fields leave the calendar view's own values unchanged.
 */
class FTDSCalendarPickerBottomSheet(

    private val title: String?,

    private val onConfirm: ((dateSelection: DateSelection, context: Context) -> Unit)?,

    private val mode: FTDSCalendarView.Mode,

    private val selection: DateSelection?,

    private val startDate: LocalDate?,

    private val endDate: LocalDate?,

    private val paymentDueDay: Int?,

    private val paymentDueDayNumberOfDaysToBlackOut: Int?,

    private val paymentMessage: String?,

    calendarEvents: List<FTDSCalendarEvent>?,

    private val pushWeekends: Boolean?,

    private val discourageWeekends: Boolean?,

    private val allowsPushPastWindowEnd: Boolean?,

    private val inlineMessage: CharSequence?,

    private val enableLoanPayment: Boolean?

) : FTDSBottomSheetListener {

    /**
     * Set in onContentViewLoaded; while it is null, confirming does nothing.
     */
    private var calendarView: FTDSCalendarView? = null
    /**
     * Kept so the invalid-selection dialog can be shown on this fragment's child fragment manager.
     */
    private var dialogFragment: FTDSBottomSheetDialogFragment? = null

    /**
     * A null event list is treated as an empty one.
     */
    private val events: List<FTDSCalendarEvent> = calendarEvents ?: listOf()

    fun createFragment(context: Context): FTDSBottomSheetDialogFragment {

        // Range selection uses the payment deadline title; every other mode uses the due date
        // title.
        val title = this.title ?: when (mode) {
            RANGE_SELECTION -> {
                context.getString(R.string.ftds_calendar_dialog_title_payment_deadline)
            }
            else -> {
                context.getString(R.string.ftds_calendar_dialog_title_due_date)
            }
        }
        val options = FTDSBottomSheetOptions.Builder(
            context,

            headerRightIconDrawable = R.drawable.ic_close_red,

            headerRightIconContentDescription = context.resources.getString(R.string.content_description_close),

            titleText = title,

            contentViewResId = R.layout.ftds_bottom_sheet_lower_drawer_content
        ).build()

        val dialogFragment = FTDSBottomSheetDialogFragment.newInstance(options).apply {
            // Without this assignment the fragment would not call onContentViewLoaded or the icon
            // callbacks on this object.
            listener = this@FTDSCalendarPickerBottomSheet
        }

        this.dialogFragment = dialogFragment
        return dialogFragment
    }

    override fun onContentViewLoaded(
        contentView: View,
        dialog: FTDSBottomSheetDialogFragment
    ) {
        calendarView = contentView.findViewById(R.id.ftds_calendarView)

        val mode = this.mode

        calendarView?.apply {
            readOnly = false
            // The flag stays set while the properties below are assigned. It is cleared before the
            // single explicit day adapter refresh at the end of this block.
            skipDayAdapterRefreshes = true

            this.mode = mode

            calendarEvents = events

            pushWeekends = this@FTDSCalendarPickerBottomSheet.pushWeekends

            discourageWeekends = this@FTDSCalendarPickerBottomSheet.discourageWeekends

            this.startDate = this@FTDSCalendarPickerBottomSheet.startDate ?: LocalDate.now()

            this.endDate = this@FTDSCalendarPickerBottomSheet.endDate

            // Assigned only when provided, so the view keeps its current value when the argument
            // is null.
            this@FTDSCalendarPickerBottomSheet.paymentDueDay?.let {
                this.paymentDueDay = it
            }

            this@FTDSCalendarPickerBottomSheet.paymentDueDayNumberOfDaysToBlackOut?.let {
                this.paymentDueDayNumberOfDaysToBlackOut = it
            }

            this@FTDSCalendarPickerBottomSheet.paymentMessage?.let {
                this.paymentMessage = it
            }

            this.allowsPushPastWindowEnd =
                this@FTDSCalendarPickerBottomSheet.allowsPushPastWindowEnd ?: false

            // Restores any previously chosen selection into the picker.
            this.selectedDate = this@FTDSCalendarPickerBottomSheet.selection

            skipDayAdapterRefreshes = false

            this.enableLoanPayment = this@FTDSCalendarPickerBottomSheet.enableLoanPayment?: false

            this.inlineMessage = this@FTDSCalendarPickerBottomSheet.inlineMessage

            // Refreshes the day adapter once, after every property has been set.
            dayAdapter.notifyDataSetChanged()
        }

        contentView.findViewById<FTDSLowerDrawer>(R.id.ftds_rightDrawer_calendar)?.apply {
            // The drawer's right button is the confirm action for the sheet.
            rightButtonOnClickListener = View.OnClickListener { view ->
                onConfirmClicked(dialog, view)
            }
        }

        contentView.findViewById<FTDSLowerDrawer>(R.id.ftds_rightDrawer_calendar)?.rightButton?.apply {

            // The button label follows the mode: range, single payment, or a default label for
            // every other mode.
            val resId = when (mode) {

                RANGE_SELECTION -> {
                    R.string.ftds_calendar_dialog_set_payment_range_button_title
                }

                SINGLE_SELECTION_PAYMENT -> {
                    R.string.ftds_calendar_dialog_set_payment_due_date_button_title
                }

                else -> {
                    R.string.ftds_calendar_dialog_default_button_title
                }

            }
            setText(resId)

        }

        // Read after setText so that the content description matches the label just applied.
        val btnText = contentView.findViewById<FTDSLowerDrawer>(R.id.ftds_rightDrawer_calendar)?.rightButton?.text?.toString()

        contentView.findViewById<FTDSLowerDrawer>(R.id.ftds_rightDrawer_calendar)?.rightButtonContentDescription = btnText

        // Only range mode inflates the more-info layout into the drawer and looks up its button.
        // In the other modes the chain yields null, so the button calls below do nothing.
        val moreInfoButton = if (mode == RANGE_SELECTION) {
            contentView.findViewById<FTDSLowerDrawer>(R.id.ftds_rightDrawer_calendar)?.let { drawer ->
                val layout = LayoutInflater.from(drawer.context)
                    .inflate(R.layout.ftds_calendar_more_info_butto, null)
                drawer.setContent(layout)
                layout
            }
        } else {
            null
        }?.findViewById<Button>(R.id.ftds_button_more_info)

        moreInfoButton?.setOnClickListener {
        }

        moreInfoButton?.contentDescription = moreInfoButton?.contentDescription

        // Removes the container padding so the calendar content fills the sheet's width.
        dialog.binding.ftdsBottomSheetContentContainer.setPadding(0, 0, 0, 0)
        
    }

    private fun onConfirmClicked(
        dialogFragment: FTDSBottomSheetDialogFragment,
        view: View
    ) {
        val context = view.context
        // Returns silently if the content view has not loaded the calendar yet.
        val calendarView = calendarView ?: return
        val dateSelection = calendarView.dateSelection

        // Only range selections are checked. Both ends null gives START_AND_END_MISSING, and an
        // end of null alone gives END_MISSING. A start of null with an end set passes as VALID, as
        // does any non-range selection.
        val state = when {
            dateSelection is FTDSDateRangeSelection -> {
                val startDate = dateSelection.startDate
                val endDate = dateSelection.endDate
                when {
                    startDate == null && endDate == null -> DateValidationState.RANGE_START_AND_END_MISSING
                    endDate == null -> DateValidationState.RANGE_END_MISSING
                    else -> DateValidationState.VALID
                }
            }
            else -> DateValidationState.VALID
        }

        when (state) {
            DateValidationState.VALID -> {
                // The callback runs before the dismiss; with no callback the sheet simply closes.
                onConfirm?.invoke(dateSelection, context)
                dialogFragment.dismiss()
            }
            DateValidationState.RANGE_START_AND_END_MISSING,
            DateValidationState.RANGE_END_MISSING -> {

                // Both invalid states show the same message and a single OK button that only
                // closes the dialog.
                val invalidSelectionDialog = TorreVio
                    .Builder(context)
                    .apply {
                        title = "Invalid Selection"
                        message = "Please select a start and end date."
                        addButtonText("OK") { _, _ -> }
                    }
                    .build()


                // Shown through the stored fragment, so nothing appears if createFragment was
                // never called on this instance.
                this.dialogFragment?.let {
                    invalidSelectionDialog.show(it.childFragmentManager, "INVALID_SELECTION_DIALOG")
                }

            }

        }
    }

    override fun onLeftIconClicked(dialogFragment: FTDSBottomSheetDialogFragment) = Unit

    /**
     * Closing through the header icon dismisses the sheet without calling onConfirm.
     */
    override fun onRightIconClicked(dialogFragment: FTDSBottomSheetDialogFragment) {
        dialogFragment.dismiss()
    }

    /**
     * Result of checking the calendar's selection when confirm is pressed.
     */
    enum class DateValidationState {
        VALID,
        RANGE_START_AND_END_MISSING,
        RANGE_END_MISSING
    }

}
