/*
 * Runs the settings form for a transfer or payment. It reads optional navigation arguments,
 * prepares TAmountViewModel, then subscribes one bind lambda per LiveData, so each emission
 * redraws one part of the form: accounts, amount, dates, frequency, memo, alerts or the review
 * button. User input goes back through text watchers, click listeners and calendar pickers that
 * call setters on the view model, and the result of confirmAmount returns through
 * bindConfirmAmountError. Private fields cache view data such as calendar limits, limits
 * information and sheet data. Later clicks and onContentViewLoaded use those caches to fill each
 * bottom sheet, which is chosen by its fragment tag.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import alert.FTDSAlertView
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import calendar.FTDSCalendarPickerBottomSheet
import calendar.FTDSCalendarView
import com.brarario.core.formatting.AmountFormat
import com.dalvenia.mobilebanking.ftbcore.extensions.base64Decode
import com.brarario.core.contract.dto.MyAdvanceDTO
import com.brarario.core.contract.dto.QuickActionTransactionType
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmTransactionSettingsBinding
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.ConfirmCancellable
import com.brarario.feature.movemoney.fragments.CutoffDetailsAlertable
import com.brarario.feature.movemoney.fragments.MMAppBarInfo
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.model.LimitsInformation
import com.brarario.feature.movemoney.model.MyAdvanceViewData
import com.brarario.feature.movemoney.model.TransactionType
import com.brarario.feature.movemoney.model.generic.FTDSListItemDetails
import com.brarario.feature.movemoney.setContent
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.TAmountViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.amount.objects.AmountFieldTextWatcher
import com.brarario.feature.movemoney.viewmodel.transfer.amount.objects.CloseOnEnterKeyListener
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AccountCardViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AmountDetailsSummaryViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.AmountFieldViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.BillPayViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.CalendarViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.CashAdvanceViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.DeliveryMethodViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.EndDateViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.FrequencyViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.MemoViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.PaymentDateViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.viewdata.StartDateViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountConfirmationResult
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewDataWithContentView
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.PopUpAlertViewData
import com.dalvenia.mobilebanking.ftbcore.extensions.isOnBackStack
import app.util3.CommonUtils
import extensions.toVisibility
import app.midario.FTDSCalendarEvent
import app.midario.FTDSSingleDatePaymentDaySelection
import app.midario.FTDSSingleDateSelection
import app.torrevio.TorreVio
import java.time.LocalDate
import util.DateComparisons.createJson
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textformatter.FormatterDefault
import textformatter.FormatterModeZero
import textinput.FTDSTextInputEditText
import textinput.FTDSTextInputLayout
import viewbinding.viewBinding
import edgeinsets.FragmentRefCallbacks

/**
 * The class is open so that navigateToReviewFragment can be overridden. It acts as the
 * bottom-sheet listener for every sheet it shows under childFragmentManager and tells them apart
 * only by their tag.
 */
open class TransactionSettingsBaseFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_transaction_settings), ConfirmCancellable, FTDSBottomSheetListener, CutoffDetailsAlertable {
    /**
     * Built lazily through AmountViewModelFactory and scoped to this fragment's ViewModelStore.
     * The first access builds it: prepare calls in onViewCreated come before any observer is
     * attached.
     */
    val amountViewModel: TAmountViewModel by lazy {
        ViewModelProvider(this, AmountViewModelFactory(this))[TAmountViewModel::class.java]
    }

    /**
     * These are the fragment tags for dialogs and sheets. onContentViewLoaded compares dialog.tag
     * with the sheet tags to decide how to fill the content, so a sheet shown under any other tag
     * gets no content from this fragment.
     */
    companion object {
        const val AMOUNT_ALERT_TAG = "AMOUNT_ALERT"
        const val CALENDAR_TRANSFER_TAG = "CALENDAR_TRANSFER"
        const val CUTOFF_TIMES_BOTTOM_SHEET_TAG = "CUTOFF_TIMES_SHEET"
        const val CANCEL_AUTOMATIC_PAYMENT_ALERT_TAG = "CANCEL_AUTOMATIC_PAYMENT"
        const val TRANSFER_LIMITS_BOTTOM_SHEET_TAG = "TRANSFER_LIMITS_BOTTOM_SHEET"
        const val MY_ADVANCE_DETAILS_BOTTOM_SHEET_TAG = "MY_ADVANCE_DETAILS_SHEET"
        const val SUCCESS_CANCEL_TRANSACTION_BOTTOM_SHEET_TAG = "SUCCESS_CANCEL_TRANSACTION_BOTTOM_SHEET_TAG"
        private const val CALENDAR_AUTOMATIC_PAYMENT = "CALENDAR_AUTOMATIC_PAYMENT"
    }
    /**
     * Valid only while the view exists. Every bind lambda reaches it through an observer tied to
     * viewLifecycleOwner, so bindings are not touched after the view is destroyed.
     */
    val binding: FragmentMmTransactionSettingsBinding by viewBinding(FragmentMmTransactionSettingsBinding::bind)
    /**
     * Built only in bindCanceledSuccessSheet when non-null data arrives. While it is null,
     * showCanceledSuccessDialog returns without showing anything or popping.
     */
    private var completeTransferSheet: FTDSBottomSheetOptions? = null
    /**
     * Set by bindBillPayChanges. onCutoffTimesClick shows it only when disclaimerFragmentID is
     * null, and a tap does nothing while both are null.
     */
    private var cutOffTimesBottomSheetOptions: FTDSBottomSheetOptions? = null
    /**
     * Holds the body source that prepareCancelSuccessContent reads when the cancel-success sheet
     * inflates its content.
     */
    private var bottomSheetViewData: BottomDrawerViewData? = null
    /**
     * Built from cancelConfirmationViewData and shown by the exit menu item. Until the view model
     * emits that data, the exit item shows nothing.
     */
    private var cancelDialog: TorreVio? = null
    private var cancelAutomaticPaymentsDialog: TorreVio? = null
    /**
     * Assigned early in onViewCreated because the from/to account listeners query its back stack
     * right after. Reading it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * This is the day preselected in the start-date calendar. It starts at today from
     * CommonUtils.todayNewYork and is replaced by each StartDateViewData the view model emits.
     */
    private var selectedDate: LocalDate = CommonUtils.todayNewYork
    /**
     * Holds the bounds, title, inline message and blackout dates for the start-date picker. When
     * it is null, the picker falls back to a window from today to today plus 365 days with no
     * blackout events.
     */
    private var calendarLimits: CalendarViewData? = null
    /**
     * Read once after prepare. When it is non-null, tapping the cutoff times row navigates to this
     * destination instead of opening the cutoff sheet.
     */
    var disclaimerFragmentID: Int? = null
    private var transferLimitsInformation: LimitsInformation? = null
    private var myAdvanceBottomSheetViewData: BottomDrawerViewDataWithContentView? = null
    /**
     * Has three states: null until bill-pay data arrives, then true or false. Only true selects
     * the bill-pay cutoff sheet and its content; null and false both use the transfer variants.
     */
    private var cutoffIsBillPay: Boolean? = null
    /**
     * Created the first time either the amount field or the memo field becomes visible. The null
     * checks in both binds keep later emissions from creating a second one.
     */
    private var windowHelper: FragmentRefCallbacks? = null
    /**
     * Destination ids used by the row click handlers and as pop targets for the account cards.
     */
    val frequencyFragmentID = R.id.mmFrequencySelectFragment
    val endDateFragmentID = R.id.mmEndDateFragment
    val deliveryMethodFragmentID = R.id.mmDeliveryMethodFragment
    val amountFragmentID = R.id.mmPaymentAmountFragment
    val sourceFragmentID = R.id.mmTransferSourceAccountFragment
    val destinationFragmentID = R.id.mmTransferDestinationAccountFragment
    /**
     * Supplies the optional myAdvanceDTO, the transactionType and the two account ids. All of them
     * are read once, in onViewCreated, before prepare.
     */
    private val navArgs: TransactionSettingsBaseFragmentArgs by navArgs()


    /**
     * Shared by both account cards. It adds a click action labelled with cd_change only when the
     * card is clickable, which happens only when its account picker is on the back stack. A card
     * without a listener therefore announces no change action.
     */
    private val accountCardAccessibilityDelegate = object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // unwrap gives the platform node. Its isClickable flag reflects whether
            // setOnClickListener has made the card clickable.
            if (info.unwrap().isClickable) {
                val changeText = getString(R.string.cd_change)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, changeText))
            }
        }
    }

    /**
     * Bind: Amount field focus
     */
    private val bindAmountFieldFocus = fun(_: View, hasFocus: Boolean) {
        // Only gaining focus reports a touch to the view model; losing focus is ignored.
        if (hasFocus) {
            amountViewModel.amountTextFieldTouched()
        }
    }

    /**
     * A null emission hides the delivery method row. Otherwise the row is shown and its list item
     * is rebuilt from the new details on every emission.
     */
    private val bindDeliveryMethod = fun(data: DeliveryMethodViewData?) {
        if (data == null) {
            binding.deliveryMethod.visibility = View.GONE
        } else {
            binding.deliveryMethod.visibility = View.VISIBLE
            buildListItem(binding.deliveryMethod, data.listItemDetails)
        }
    }

    /**
     * A null emission hides the memo. Otherwise the hint, visibility and helper text follow the
     * data, and a memo that is not editable disables the field and clears its placeholder text.
     */
    val bindMemo = fun(memoData: MemoViewData?) {
        if (memoData == null) {
            binding.textInputMemo.visibility = View.GONE
        } else {
            if (!memoData.editable) {
                binding.textInputMemo.isEnabled = false
                binding.textInputMemo.setPlaceholderText(null)
            }
            binding.textInputMemo.hint = memoData.title.toString(context)
            binding.textInputMemo.visibility = memoData.visible.toVisibility()
            binding.textInputMemo.setHelperText(memoData.helperText?.toString(context))
            // Text is written only when it differs from what is on screen. The memo TextWatcher
            // pushes every keystroke to setMemo, so writing identical text back would fire the
            // watcher again and move the cursor while the user types. After writing, the cursor
            // goes to the end: setting the text Rent leaves the selection at 4.
            if (binding.textInputMemo.editText?.text.toString() != memoData.memoText) {
                binding.textInputMemo.editText?.setText(memoData.memoText)
                binding.textInputMemo.editText?.setSelection(binding.textInputMemo.editText?.text?.length ?: 0)
            }
            // Created lazily once the memo is actually shown, and only if the amount field has not
            // already created it.
            if (memoData.visible && windowHelper == null) {
                windowHelper = FragmentRefCallbacks(requireActivity(), this)
            }
        }
    }

    /**
     * Bind: Error Dialog for confirming amount selection
     */
    val bindConfirmAmountError = fun(result: AmountConfirmationResult?) {
        // A null result is ignored. A successful result goes straight to review, and a failure
        // without errorDetail does nothing.
        val _result = result ?: return
        if (_result.success) {
            navigateToReviewFragment()
            return
        }

        val data = _result.errorDetail ?: return

        // Only ERROR_EXIT_FLOW alerts attach a button action, and that action leaves the flow with
        // a slide-down pop. All other alert types pass no action, so the user stays on this
        // screen.
        this.showAlert(
            data.title,
            data.message,
            data.positiveButtonText,
            if (data.type == PopUpAlertType.ERROR_EXIT_FLOW) {
                { this.popToExitDestinationWithSlideDownAnimation() }
            } else {
                null
            }
        )
    }

    /**
     * Bind: Payment Accounts
     */
    val bindAccountCards = fun(viewData: AccountCardViewData?) {
        // Null emissions keep the previous cards. Missing balance subtitles become empty strings,
        // and both cards get the accessibility delegate again on each emission.
        val data = viewData ?: return
        binding.buttonFromAccount.setupValues(
            title = getString(R.string.from),
            accountName = data.sourceAccountNameText,
            accountNumber = data.sourceAccountNumberText,
            accountBalance = data.sourceAccountBalanceText,
            subtitle = data.sourceAccountBalanceSubtitle?.toString(context) ?: ""
        )

        binding.buttonToAccount.setupValues(
            title = getString(R.string.to),
            accountName = data.destinationAccountNameText,
            accountNumber = data.destinationAccountNumberText,
            accountBalance = data.destinationAccountBalanceText,
            subtitle = data.destinationAccountBalanceSubtitle?.toString(context) ?: ""
        )

        ViewCompat.setAccessibilityDelegate(
            binding.buttonFromAccount,
            accountCardAccessibilityDelegate
        )
        ViewCompat.setAccessibilityDelegate(
            binding.buttonToAccount,
            accountCardAccessibilityDelegate
        )
    }

    /**
     * Bind: Amount Details
     */
    val bindAmountDetailSummary = fun(data: AmountDetailsSummaryViewData?) {
        // A null emission hides the row. Otherwise visibility follows data.visible, and the list
        // item is rebuilt even when it ends up hidden, so it is current when it reappears.
        if (data == null) {
            binding.amountDetails.visibility = View.GONE
            return
        }
        binding.amountDetails.visibility = if (data.visible) View.VISIBLE else View.GONE
        buildListItem(binding.amountDetails, data.amountDetailsListItem)
    }

    /**
     * Bind: Amount Input
     */
    val bindAmountFieldData = fun(amountFieldData: AmountFieldViewData?) {
        // Null emissions are ignored and leave the last amount state on screen.
        val data = amountFieldData ?: return

        setupAmountTextField(
            textField = binding.textInputAmount,
            amountFieldData = data,
        )
        // The first time the amount field is visible, the same window helper that the memo bind
        // may create is set up here.
        if (data.amountFieldVisibility && windowHelper == null) {
            windowHelper = FragmentRefCallbacks(requireActivity(), this)
        }
        // A non-null top alert title shows a non-dismissable informational banner with that text
        // and an empty message. A null title hides the banner.
        val topAlertMessage = data.amountValidationResult.topAlertTitleString

        topAlertMessage?.let {
            binding.topAlertView.visibility = View.VISIBLE
            binding.topAlertView.setContent(
                FTDSAlertView.Type.INFORMATIONAL,
                topAlertMessage.toString(context),
                ""
            )
            binding.topAlertView.showCloseButton = false
        } ?: run {
            binding.topAlertView.visibility = View.GONE
        }
    }

    /**
     * Bind: AppBar View
     */
    private val bindAppBarInfo = fun(data: MMAppBarInfo?) {
        // A null app bar info leaves the current app bar untouched.
        data?.let { this.setupAppBar(it) }
    }

    /**
     * Bind: Automatic Payment
     */
    private val bindAutomaticPaymentVisibility = fun(visibilityFlag: Boolean?) {
        // Only true shows the automatic payment toggle; null and false both hide it.
        binding.automaticPaymentToggle.listItemRootView.visibility = if (visibilityFlag == true) View.VISIBLE else View.GONE
    }

    private val bindAutomaticPaymentRecurring = fun(isRecurring: Boolean?) {
        // Only true is forwarded to setRecurringValue. This observer therefore never switches the
        // layout to non-recurring; that happens only through the switch listener.
        if (isRecurring == true) {
            setRecurringValue(isRecurring)
        }
    }

    /**
     * Bind: Automatic payment feature flag warning
     */
    val bindAPFeatureFlag = fun(shouldDisplay: Boolean?) {
        // Only true shows the inline warning for the automatic payment flag.
        binding.inlineWarningMessage.visibility = if (shouldDisplay == true) View.VISIBLE else View.GONE
    }

    val bindTransferLimitsVisibility = fun(shouldDisplay: Boolean?) {
        // Only true shows the transfer limits button; null and false hide it.
        binding.showTransferLimitsButton.visibility = if (shouldDisplay == true) View.VISIBLE else View.GONE
    }

    val bindTransferLimitsInformation = fun(information: LimitsInformation?) {
        // Cached for the limits sheet. While it is null, onContentViewLoaded leaves that sheet's
        // content unfilled.
        this.transferLimitsInformation = information
    }

    private val bindBillPayChanges = fun(data: BillPayViewData?) {
        // cutoffIsBillPay is updated before the null check. A null emission therefore resets it to
        // the transfer variant but keeps the previously built sheet options and the button text.
        cutoffIsBillPay = data?.isBillPay
        if (data == null) return

        // The sheet options are built now, but the content is filled later in onContentViewLoaded,
        // which checks cutoffIsBillPay again at display time.
        cutOffTimesBottomSheetOptions = if(cutoffIsBillPay == true) {
            prepareCutoffDetailsBillPay(requireContext())
        } else {
            prepareCutoffDetailsTransfer(requireContext())
        }

        binding.showTransferLimitsButton.text = data.showTransferLimitsText.toString(context)
    }

    /**
     * A null emission hides both My Advance rows. Otherwise the disclaimer shows only if it has
     * data and buildListItem returns non-null. The sheet data is cached for onContentViewLoaded,
     * and the details row is rebuilt and shown.
     */
    val bindMyAdvance = fun(data: MyAdvanceViewData?) {
        if (data == null) {
            binding.myAdvanceDisclaimer.visibility = View.GONE
            binding.myAdvanceViewDetails.visibility = View.GONE
            return
        }

        data.disclaimerViewData?.let {
            buildListItem(binding.myAdvanceDisclaimer, it) ?: run {
                binding.myAdvanceDisclaimer.visibility = View.GONE
            }
        } ?: run {
            binding.myAdvanceDisclaimer.visibility = View.GONE
        }

        this.myAdvanceBottomSheetViewData = data.advanceDetailsSheetViewData

        // The click handler receives this emission's data, so the sheet opens with the options
        // that were current when this row was bound.
        buildListItem(binding.myAdvanceViewDetails, data.viewAdvanceDetailsViewData, onClickListener = {
            onMyAdvanceClick(data, it)
        })

        binding.myAdvanceViewDetails.visibility = View.VISIBLE

        // The cutoffTimes row is rebuilt here as a terms and conditions row. It replaces the
        // cutoff times item and click handler that buildCutoffTimesListItem installed in
        // onViewCreated.
        val termsDetails = FTDSListItemDetails(
            data.termsAndConditionsText,
            emptyList(),
            R.drawable.small_arrow_forward_icon
        )
        buildListItem(binding.cutoffTimes, termsDetails, onClickListener = { onTermsClick(it) })
    }

    /**
     * Closes the keyboard first so the sheet is not hidden behind it. The sheet's body and button
     * are filled later in onContentViewLoaded from myAdvanceBottomSheetViewData, which
     * bindMyAdvance set from the same data.
     */
    private fun onMyAdvanceClick(data: MyAdvanceViewData, view: View?) {
        dismissKeyboard()
        val bottomSheet = getBottomSheetBuilder(
            requireContext(),
            data.advanceDetailsSheetViewData
        ).build()

        val fragment = FTDSBottomSheetDialogFragment.newInstance(bottomSheet)
        fragment.show(childFragmentManager, MY_ADVANCE_DETAILS_BOTTOM_SHEET_TAG)
    }

    /**
     * Opens a fixed document through an ACTION_VIEW intent, so whichever app handles the address
     * shows it, while this fragment stays in place.
     */
    private fun onTermsClick(view: View?) {
        val url =
            "https://www.bank.example/docs/legal/terms-and-conditions.pdf"
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    val bindCalendarViewData = fun(calendarViewData: CalendarViewData?) {
        // Cached only; the start-date picker reads it each time it opens, so new limits apply to
        // the next opening.
        this.calendarLimits = calendarViewData
    }

    /**
     * Only prepares the exit dialog; onOptionsItemSelected shows it. Confirming pops to the exit
     * destination with the slide-down animation.
     */
    private val bindCancelConfirmation = fun(dialog: DialogViewData?) {
        val _dialog = dialog ?: return
        this.cancelDialog = this.prepareCancellationDialog(
            requireContext(),
            _dialog,
            { _, _ -> this.popToExitDestinationWithSlideDownAnimation() },
        )
    }

    /**
     * A null resource hides the series alert view and returns. Non-null data produces a banner in
     * alertsContainer instead.
     */
    private val bindEditingBillPaySeriesTemplateAlert = fun(resource: StringResource?) {
        val text = resource ?: run {
            binding.editSeriesTemplateOrInstanceAlert.visibility = View.GONE
            return
        }

        // Three cases. When editing a recurring series, the resource is the title and the message
        // is empty. When editing one instance of an existing recurring series, the title is the
        // fixed instance header and the resource is the message. In any other case the title is
        // empty and the resource is the message.
        val isEditRecurring = amountViewModel.isEditTransactisRecurring()
        val title =  if (isEditRecurring) {
            text.toString(context)
        } else if (amountViewModel.existingTransactisRecurring()) {
            getString(R.string.automatic_pay_edit_instance_alert_header)
        } else {""}

        val message = if(isEditRecurring) {""} else {text.toString(context)}
        // Earlier banners are removed before showTopBannerAlert places the new one, so repeated
        // emissions do not stack alerts in the container.
        binding.alertsContainer.removeAllViews()
        this.showTopBannerAlert(FTDSAlertView.Type.INFORMATIONAL, title, message)
    }

    /**
     * A null emission hides the start date, number of transactions and frequency rows together.
     * Otherwise each row follows its own flag, and the frequency item is rebuilt even when it is
     * hidden.
     */
    val bindFrequency = fun(data: FrequencyViewData?) {
        if (data == null) {
            binding.transferDate.visibility = View.GONE
            binding.numTransactions.visibility = View.GONE
            binding.frequency.visibility = View.GONE
            return
        }

        binding.transferDate.visibility = if (data.startDateVisible) View.VISIBLE else View.GONE
        binding.numTransactions.visibility = if (data.numTransactionsVisible) View.VISIBLE else View.GONE
        binding.frequency.visibility = if (data.isVisible) View.VISIBLE else View.GONE
        buildListItem(binding.frequency, data.frequencyListItem)
    }

    /**
     * A null emission leaves the end-date row as it was. Visibility of this row is decided by
     * bindFrequency and bindPaymentDate, not here.
     */
    val bindNumberOfTransactions = fun(data: EndDateViewData?) {
        if (data == null) return
        buildListItem(binding.numTransactions, data.endDateListItemDetails)
    }

    /**
     * A null emission or a hidden payment date hides only the payment date row.
     */
    private val bindPaymentDate = fun(data: PaymentDateViewData?) {
        if (data == null) {
            binding.paymentDate.visibility = View.GONE
            return
        }

        // A visible payment date takes over the date area: it hides the transfer date and
        // number-of-transactions rows that bindFrequency may have shown. The two binds observe
        // separate LiveData, so whichever emits last decides those two rows.
        if (data.isVisible) {
            buildListItem(binding.paymentDate, data.paymentDateListItemDetails)
            binding.paymentDate.visibility = View.VISIBLE
            binding.transferDate.visibility = View.GONE
            binding.numTransactions.visibility = View.GONE
        } else {
            binding.paymentDate.visibility = View.GONE
        }
    }

    /**
     * Bind: Loading Indicator
     */
    val bindLoadingIndicator = fun(showLoader: Boolean?) {
        // Every emission makes an announcement. True announces the spinner's description, while
        // null and false announce the finish-loading message and hide the indicator.
        binding.layoutLoadingIndicator.visibility =
            if (showLoader == true) {
                binding.loadingIndicatorSpinner.announceForAccessibility(binding.loadingIndicatorSpinner.spinnerContentDescription)
                View.VISIBLE
            } else {
                binding.loadingIndicatorSpinner.announceForAccessibility(getString(R.string.cd_finish_loading_default))
                View.GONE
            }
    }

    private val bindNetworkError = fun(data: PopUpAlertViewData?) {
        // Null emissions show nothing; each non-null one opens the network error alert.
        data?.let {
            showAlertDialog(it)
        }
    }

    /**
     * Bind: Pop this fragment off the back stack.
     */
    private val bindPopSelf = fun(popSelf: Boolean?) {
        // Only true pops; null and false are ignored.
        if (popSelf == true) {
            this.popSelf()
        }
    }

    /**
     * Bind: Review button text
     */
    private val bindReviewAmountButtonText = fun(resource: StringResource?) {
        // A null resource keeps the current right-button label.
        resource?.let { it ->
            binding.settingsLowerDrawer.rightButtonText = it.toString(context)
        }
    }

    private val bindReviewBtn = fun(reviewVisibilityFlag: Boolean?) {
        // Only true shows the lower drawer with the review button; null and false hide it.
        if (reviewVisibilityFlag == true) {
            binding.settingsLowerDrawer.visibility = View.VISIBLE
        } else {
            binding.settingsLowerDrawer.visibility = View.GONE
        }
    }

    /**
     * Null data is passed straight to buildListItem for the source goal row, the same way as for
     * the destination row below.
     */
    val bindSourceGoalTarget = fun(data: FTDSListItemDetails?) {
        buildListItem(binding.sourceGoalTargetAmount, data)
    }
    private val bindDestinationGoalTarget = fun(data: FTDSListItemDetails?) {
        buildListItem(binding.destinationGoalTargetAmount, data)
    }

    private val bindGoalReallocationWarning = fun(data: StringResource?) {
        // A null resource hides the warning layout. A non-null one shows it with the resolved
        // text.
        data ?: run {
            binding.layoutGoalReallocationWarning.visibility = View.GONE
            return
        }

        binding.layoutGoalReallocationWarning.visibility = View.VISIBLE
        binding.textGoalReallocation.text = data.toString(context)
    }

    /**
     * A null emission hides both credit rows. Otherwise each row follows its own flag, and both
     * list items are rebuilt whether or not they are visible.
     */
    val bindCashAdvanceData = fun(data: CashAdvanceViewData?) {
        if (data == null) {
            binding.availableCredit.visibility = View.GONE
            binding.interestRate.visibility = View.GONE
            return
        }

        binding.availableCredit.visibility = if (data.layoutAvailableCreditVisible) View.VISIBLE else View.GONE
        binding.interestRate.visibility = if (data.layoutInterestRateVisible) View.VISIBLE else View.GONE

        buildListItem(binding.availableCredit, data.availableCreditListItemDetails)
        buildListItem(binding.interestRate, data.interestRateListItemDetails)
    }

    /**
     * Keeps selectedDate in step with the view model, so the picker reopens on the chosen day. A
     * null emission changes neither the field nor the row.
     */
    private val bindStartDate = fun(data: StartDateViewData?) {
        if (data == null) return
        selectedDate = data.startDate
        buildListItem(binding.transferDate, data.startDateListItemDetails)
    }


    /**
     * Bind: Cancel Automatic Payments
     * Confirming cancels the automatic payments and closes the dialog.
     */
    private val bindCancelAutomaticPaymentsConfirmation = fun(data: DialogViewData?) {
        // The dialog is only prepared here; onCancelAutomaticPaymentsClick shows it, and that
        // click does nothing while the field is still null.
        val _data = data ?: return
        val context = requireContext()
        this.cancelAutomaticPaymentsDialog = this.prepareDialogWithTwoButtons(
            context,
            _data,
            { _, _ ->
                dismissKeyboard()
                amountViewModel.cancelActivity()
                // The dismiss goes through the field, which holds this same dialog once the
                // assignment above has completed.
                cancelAutomaticPaymentsDialog?.dismiss()
            },
        )
    }

    private val bindCancelAutomaticPaymentsVisibility = fun(hasAutomaticPayments: Boolean?) {
        // Null and false hide the cancel row. True shows it, sets its label and attaches the click
        // listener again on every emission.
        if(hasAutomaticPayments == null || !hasAutomaticPayments) {
            binding.viewCancelAutomaticPayment.listItemRootView.visibility = View.GONE
            return
        }

        binding.viewCancelAutomaticPayment.listItemRootView.visibility = View.VISIBLE
        binding.viewCancelAutomaticPayment.textCancelAutomaticPayment.text = getString(R.string.cancel_automatic_payment)
        binding.viewCancelAutomaticPayment.textCancelAutomaticPayment.setOnClickListener {
            onCancelAutomaticPaymentsClick(it)
        }
    }

    private fun onCancelAutomaticPaymentsClick(view: View?) {
        // Closes the keyboard before showing the confirmation so the dialog is not covered.
        dismissKeyboard()
        this.cancelAutomaticPaymentsDialog?.show(childFragmentManager, CANCEL_AUTOMATIC_PAYMENT_ALERT_TAG)
    }

    /**
     * Stores the data for prepareCancelSuccessContent and, for non-null data, builds the success
     * sheet options. showCanceledSuccessDialog then runs on every emission: it returns early while
     * no options were ever built, and after one build a later null emission reuses the old
     * options.
     */
    val bindCanceledSuccessSheet = fun(data: BottomDrawerViewData?) {
        bottomSheetViewData = data
        if (data != null) {
            completeTransferSheet = FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = data.titleText.toString(requireContext()),
                contentViewResId = R.layout.item_view_mm_transfer_complete
            ).build()
        }
        showCanceledSuccessDialog()
    }

    /**
     * The order of steps matters. navController is set before the account listeners need it. DTO
     * and feature-link data reach the view model before prepare, the disclaimer link is read after
     * prepare, and observers are attached after that. The starting amount is written last, after
     * the text watcher and formatter are in place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideBottomNavigation()

        navController = Navigation.findNavController(binding.root)

        // The argument holds base64 text of JSON. It is decoded, parsed with the Json from
        // createJson(true) into MyAdvanceDTO and handed to the view model. Malformed content
        // throws a serialization exception here.
        navArgs.myAdvanceDTO?.let {
            val json = createJson(true)
            val base64String = it.base64Decode()
            val dto = json.decodeFromString(MyAdvanceDTO.serializer(), base64String)
            amountViewModel.prepareWithDataTransferObject(dto)
        }

        navArgs.transactionType?.let {
            // valueOf throws IllegalArgumentException when the argument matches no
            // QuickActionTransactionType constant.
            amountViewModel.prepareFromFeatureLink(navArgs.destinationAccountId, navArgs.sourceAccountId, QuickActionTransactionType.valueOf(it))
        }

        amountViewModel.prepare()
        // Read after prepare so the view model has its transaction context when it reports the
        // link. It decides what a tap on the cutoff times row does.
        disclaimerFragmentID = amountViewModel.getDisclaimerLink()
        setupCalendarDatePicker()
        makeAccountButtonsAppearDisabled()
        buildCutoffTimesListItem()

        setupAmountEditText()

        // Each observer is bound to viewLifecycleOwner. LiveData hands the latest value to each
        // observer once the view lifecycle is started, so every bind runs with data that existed
        // before it subscribed.
        amountViewModel.accountCardViewData.observe(viewLifecycleOwner, bindAccountCards)
        amountViewModel.amountFieldViewData.observe(viewLifecycleOwner, bindAmountFieldData)
        amountViewModel.amountDetailsSummaryViewData.observe(viewLifecycleOwner, bindAmountDetailSummary)
        amountViewModel.transferLimitsVisibility.observe(viewLifecycleOwner, bindTransferLimitsVisibility)
        amountViewModel.cashAdvanceViewData.observe(viewLifecycleOwner, bindCashAdvanceData)
        amountViewModel.automaticPaymentToggleVisibility.observe(viewLifecycleOwner, bindAutomaticPaymentVisibility)
        amountViewModel.automaticPaymentFeatureFlag.observe(viewLifecycleOwner, bindAPFeatureFlag)
        amountViewModel.frequency.observe(viewLifecycleOwner, bindFrequency)
        amountViewModel.startDate.observe(viewLifecycleOwner, bindStartDate)
        amountViewModel.numberOfTransactions.observe(viewLifecycleOwner, bindNumberOfTransactions)
        amountViewModel.paymentDate.observe(viewLifecycleOwner, bindPaymentDate)
        amountViewModel.deliveryMethodViewData.observe(viewLifecycleOwner, bindDeliveryMethod)
        amountViewModel.memoViewData.observe(viewLifecycleOwner, bindMemo)
        amountViewModel.confirmAmountError.observe(viewLifecycleOwner, bindConfirmAmountError)
        amountViewModel.showLoadingIndicator.observe(viewLifecycleOwner, bindLoadingIndicator)
        amountViewModel.reviewAmountButtonText.observe(viewLifecycleOwner, bindReviewAmountButtonText)
        amountViewModel.cancelConfirmationViewData.observe(viewLifecycleOwner, bindCancelConfirmation)
        amountViewModel.calendarLimitsViewData.observe(viewLifecycleOwner, bindCalendarViewData)
        amountViewModel.editingSeriesTemplateOrInstanceAlert.observe(viewLifecycleOwner, bindEditingBillPaySeriesTemplateAlert)
        amountViewModel.billPayViewData.observe(viewLifecycleOwner, bindBillPayChanges)
        amountViewModel.myAdvanceViewData.observe(viewLifecycleOwner, bindMyAdvance)
        amountViewModel.limitsInformation.observe(viewLifecycleOwner, bindTransferLimitsInformation)
        amountViewModel.networkError.observe(viewLifecycleOwner, bindNetworkError)
        amountViewModel.sourceGoalViewData.observe(viewLifecycleOwner, bindSourceGoalTarget)
        amountViewModel.destinationGoalViewData.observe(viewLifecycleOwner, bindDestinationGoalTarget)
        amountViewModel.goalReallocationWarning.observe(viewLifecycleOwner, bindGoalReallocationWarning)
        amountViewModel.automaticPaymentRecurring.observe(viewLifecycleOwner, bindAutomaticPaymentRecurring)
        amountViewModel.cancelAutomaticPaymentsConfirmationViewData.observe(viewLifecycleOwner, bindCancelAutomaticPaymentsConfirmation)
        amountViewModel.automaticPaymentCancelVisibility.observe(viewLifecycleOwner, bindCancelAutomaticPaymentsVisibility)
        amountViewModel.shouldPopSelf.observe(viewLifecycleOwner, bindPopSelf)
        amountViewModel.reviewVisibility.observe(viewLifecycleOwner, bindReviewBtn)

        // The from/to account listeners inside this block depend on navController, which was
        // assigned at the top of this method.
        this.setOnClickListenerForLayoutFrequency()
        this.setOnClickListenerForLayoutEndDate()
        this.setOnClickListenerForLayoutDeliveryMethod()
        this.setOnClickListenerForTransferLimitsButton()
        this.setOnClickListenerForConfirmTransferButton()
        this.setOnClickListenerForAmountDetails()
        this.setOnClickListenerForFromAccount()
        this.setOnClickListenerForToAccount()
        this.setOnChangeListenerForAutomaticPaymentSwitch()
        this.setupMemoEditText()
        this.observeCanceledSuccess()
        binding.amountTextField.setOnFocusChangeListener(bindAmountFieldFocus)

        // The My Advance initiate flow formats the amount with FormatterModeZero; every other type
        // uses FormatterDefault. The cast assumes the edit text is an FTDSTextInputEditText.
        if(amountViewModel.transactionType is TransactionType.MyAdvance.Initiate){
            (binding.textInputAmount.editText as FTDSTextInputEditText).textFormatter = FormatterModeZero.INSTANCE
        } else {
            (binding.textInputAmount.editText as FTDSTextInputEditText).textFormatter = FormatterDefault.INSTANCE
        }
        // Seeds the field with the starting amount formatted to 2 decimal places, or empty. The
        // AmountFieldTextWatcher attached earlier also sees this text.
        binding.textInputAmount.editText?.setText(AmountFormat.formatAmountOrEmpty(2, amountViewModel.startingAmount))
    }

    /**
     * Called when any sheet that uses this fragment as listener inflates its content, and the tag
     * selects how to fill it. The cutoff sheet is filled according to cutoffIsBillPay at display
     * time, not at build time.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        if (dialog.tag == CUTOFF_TIMES_BOTTOM_SHEET_TAG) {
            if(cutoffIsBillPay == true) {
                prepareCutoffDetailsBillPayContent(view)
            } else {
                prepareCutoffDetailsTransferContent(view)
            }
        }
        if (dialog.tag == TRANSFER_LIMITS_BOTTOM_SHEET_TAG) {
            // return leaves the whole callback, so without limits data the sheet keeps its
            // inflated placeholders and no later branch runs.
            val limitsInformation = this.transferLimitsInformation ?: return
            // Shows the internal account name as the description. A null name clears the text.
            view.findViewById<TextView>(R.id.descriptionTextView).text =
                limitsInformation.internalAccountName?.toString(context)
            setTransferLimitVisible(view, limitsInformation)
            setTransferLimitText(view, limitsInformation)
        }
        if (dialog.tag == MY_ADVANCE_DETAILS_BOTTOM_SHEET_TAG) {
            // Without cached sheet data the callback returns before touching the content.
            val viewData = myAdvanceBottomSheetViewData ?: return
            // The body is rendered as HTML in compact mode into the TextView id carried by the
            // view data.
            view.findViewById<TextView>(viewData.contentViewTextViewID).text =
                HtmlCompat.fromHtml(viewData.body.toString(context), HtmlCompat.FROM_HTML_MODE_COMPACT)

            // If the button is missing, the body stays set but nothing is wired for dismissal.
            val button = view.findViewById<Button>(viewData.contentViewButtonID) ?: return
            button.text = viewData.buttonText.toString(context)
            button.setOnClickListener { dialog.dismiss() }
        } else if(dialog.tag == SUCCESS_CANCEL_TRANSACTION_BOTTOM_SHEET_TAG) {
            prepareCancelSuccessContent(view, dialog)
        }
    }

    /**
     * The header right icon, the big x on the limits sheet, only dismisses the sheet.
     */
    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        dialog.dismiss()
    }

    /**
     * Places the view data's body string into the body_auto_pay_series_cancel template and renders
     * the result as compact HTML; the return button only dismisses the sheet. Null data leaves the
     * layout as inflated.
     */
    fun prepareCancelSuccessContent(view: View, dialog: FTDSBottomSheetDialogFragment) {
        val data = this.bottomSheetViewData ?: return
        view.findViewById<TextView>(R.id.transfer_complete_text_view).also {
            it.text = HtmlCompat.fromHtml(StringResource(
                R.string.body_auto_pay_series_cancel,
                data.getBodyStringVal(requireContext())
            ).toString(context), HtmlCompat.FROM_HTML_MODE_COMPACT)
        }
        view.findViewById<Button>(R.id.buttonReturnToDashboard)?.also {
            it.setOnClickListener { dialog.dismiss() }
        }
    }

    /**
     * These four overrides delegate unchanged to the CutoffDetailsAlertable implementations for
     * building and filling the cutoff sheets.
     */
    override fun prepareCutoffDetailsBillPay(context: Context): FTDSBottomSheetOptions {
        return super.prepareCutoffDetailsBillPay(context)
    }

    override fun prepareCutoffDetailsBillPayContent(view: View) {
        return super.prepareCutoffDetailsBillPayContent(view)
    }

    override fun prepareCutoffDetailsTransfer(context: Context): FTDSBottomSheetOptions {
        return super.prepareCutoffDetailsTransfer(context)
    }

    override fun prepareCutoffDetailsTransferContent(view: View) {
        return super.prepareCutoffDetailsTransferContent(view)
    }

    override fun setObserveForAppBarInfo() {
        // Uses viewLifecycleOwner, which is only available while the fragment has a view.
        amountViewModel.appBarInfo.observe(viewLifecycleOwner, bindAppBarInfo)
    }

    /**
     * The success sheet is shown through showBottomSheetOnParentView, with this fragment as
     * listener, and only then does the fragment pop to the exit destination. With no options
     * built, neither happens.
     */
    private fun showCanceledSuccessDialog() {
        val data = this.completeTransferSheet ?: return
        showBottomSheetOnParentView(data, this, SUCCESS_CANCEL_TRANSACTION_BOTTOM_SHEET_TAG)
        this.popToExitDestinationWithSlideDownAnimation()
    }

    /**
     * Called only on a successful amount confirmation. Subclasses can route to a different review
     * destination.
     */
    protected open fun navigateToReviewFragment() {
        navigateToDestination(R.id.mmAction_settingsFragment_to_reviewFragment)
    }

    private fun makeAccountButtonsAppearDisabled () {
        // Removing elevation makes both account cards look flat, whether or not they get a click
        // listener later.
        binding.buttonFromAccount.removeCardElevation()
        binding.buttonToAccount.removeCardElevation()
    }

    /**
     * Builds the default cutoff times row with cd_view as its accessibility text. bindMyAdvance
     * may later rebuild this same row as a terms row.
     */
    private fun buildCutoffTimesListItem () {
        val cutOffTimes = FTDSListItemDetails(
            StringResource(R.string.title_cutoff_times),
            emptyList(),
            R.drawable.small_arrow_forward_icon,
        )
        this.buildListItem(binding.cutoffTimes, cutOffTimes, StringResource(R.string.cd_view), onClickListener = {onCutoffTimesClick(it)})
    }

    /**
     * A disclaimer destination takes priority over the sheet. With neither available, the tap has
     * no effect.
     */
    private fun onCutoffTimesClick(view: View) {
        val disclaimerFragment = disclaimerFragmentID
        if (disclaimerFragment != null) {
            this.navigateToDestination(disclaimerFragment)
        } else {
            cutOffTimesBottomSheetOptions?.also {
                val fragment = FTDSBottomSheetDialogFragment.newInstance(it)
                fragment.show(childFragmentManager, CUTOFF_TIMES_BOTTOM_SHEET_TAG)
            }
        }

    }

    /**
     * Fills every limit cell, standard and express, from the limits information. A null limit
     * clears its TextView.
     */
    private fun setTransferLimitText(
        contentView: View,
        limitsInformation: LimitsInformation
    ) {
        contentView.findViewById<TextView>(R.id.perTransferStandardTextView).text =
            limitsInformation.perTransferStandard?.toString(context)
        contentView.findViewById<TextView>(R.id.perTransferExpressTextView).text =
            limitsInformation.perTransferExpress?.toString(context)
        contentView.findViewById<TextView>(R.id.dailyStandardTextView).text =
            limitsInformation.dailyStandard?.toString(context)
        contentView.findViewById<TextView>(R.id.dailyExpressTextView).text =
            limitsInformation.dailyExpress?.toString(context)
        contentView.findViewById<TextView>(R.id.dailyRemainingStandardTextView).text =
            limitsInformation.dailyRemainingStandard?.toString(context)
        contentView.findViewById<TextView>(R.id.dailyRemainingExpressTextView).text =
            limitsInformation.dailyRemainingExpress?.toString(context)
        contentView.findViewById<TextView>(R.id.monthlyStandardTextView).text =
            limitsInformation.monthlyStandard?.toString(context)
        contentView.findViewById<TextView>(R.id.monthlyExpressTextView).text =
            limitsInformation.monthlyExpress?.toString(context)
        contentView.findViewById<TextView>(R.id.monthlyRemainingStandardTextView).text =
            limitsInformation.monthlyRemainingStandard?.toString(context)
        contentView.findViewById<TextView>(R.id.monthlyRemainingExpressTextView).text =
            limitsInformation.monthlyRemainingExpress?.toString(context)
    }

    /**
     * Only the five express rows follow expressAvailable: per transfer, daily, daily remaining,
     * monthly and monthly remaining. The standard rows keep their inflated visibility.
     */
    private fun setTransferLimitVisible(
        contentView: View,
        limitsInformation: LimitsInformation
    ) {
        contentView.findViewById<LinearLayout>(R.id.perTransferExpressLinearLayout).visibility =
            if (limitsInformation.expressAvailable) View.VISIBLE else View.GONE
        contentView.findViewById<LinearLayout>(R.id.dailyExpressLinearLayout).visibility =
            if (limitsInformation.expressAvailable) View.VISIBLE else View.GONE
        contentView.findViewById<LinearLayout>(R.id.dailyRemainingExpressLinearLayout).visibility =
            if (limitsInformation.expressAvailable) View.VISIBLE else View.GONE
        contentView.findViewById<LinearLayout>(R.id.monthlyExpressLinearLayout).visibility =
            if (limitsInformation.expressAvailable) View.VISIBLE else View.GONE
        contentView.findViewById<LinearLayout>(R.id.monthlyRemainingExpressLinearLayout).visibility =
            if (limitsInformation.expressAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Runs in onViewCreated before the starting amount is written, so the watcher forwards that
     * initial text to the view model. The key listener closes input on the enter key.
     */
    private fun setupAmountEditText() {
        binding.textInputAmount.editText?.also { editText ->
            editText.addTextChangedListener(AmountFieldTextWatcher(editText, amountViewModel))
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    /**
     * There are three outcomes. An ERROR_EXIT_FLOW error disables the field and shows its message
     * as normal feedback. Any other error shows the message as error feedback. No error shows the
     * message as normal feedback.
     */
    private fun setupAmountTextField(textField: FTDSTextInputLayout, amountFieldData: AmountFieldViewData) {
        textField.visibility = if (amountFieldData.amountFieldVisibility) View.VISIBLE else View.GONE
        textField.hint = amountFieldData.amountTitleText?.toString(context)
        if(amountFieldData.amountValidationResult.isError) {
            if (amountFieldData.amountValidationResult.alertDialog.type == PopUpAlertType.ERROR_EXIT_FLOW) {
                textField.isEnabled = false
                textField.updateFeedback(FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, amountFieldData.amountValidationResult.textFieldMessageString.toString(context))
            } else {
                textField.updateFeedback(FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, amountFieldData.amountValidationResult.textFieldMessageString.toString(context))
            }
        } else {
            textField.updateFeedback(FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, amountFieldData.amountValidationResult.textFieldMessageString.toString(context))
        }
    }

    /**
     * Each row opens its own picker: the start-date picker uses calendarLimits, and the
     * payment-date picker uses view model data.
     */
    private fun setupCalendarDatePicker() {
        // Transfer/start date picker
        binding.transferDate.setOnClickListener {
            showCalendarBottomSheet(it.context)
        }

        binding.paymentDate.setOnClickListener {
            showCalendarForAutomaticPayment(it.context)
        }
    }

    /**
     * Reads the whole field text on every change rather than the changed range, so the view model
     * always holds the full memo.
     */
    private fun setupMemoEditText() {
        binding.textInputMemo.editText?.also { editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    amountViewModel.setMemo(binding.textInputMemo.editText?.text.toString())
                }
                override fun afterTextChanged(s: Editable?) {}
            })
        }
    }

    /**
     * Show generic alert dialog
     */
    private fun showAlert(
        titleText: StringResource,
        messageText: StringResource,
        buttonText: StringResource,
        proceedButtonAction: (() -> Unit)? = null
    ) {
        // Returns silently when the fragment is detached. A press on the single button runs
        // proceedButtonAction only when one was given.
        val context = context ?: return
        val builder = TorreVio.Builder(context)
        builder.setTitle(titleText.toString(context))
        builder.setMessage(messageText.toString(context))
        builder.addButtonText(buttonText.toString(context)) { _, _ -> proceedButtonAction?.invoke() }
        builder.build().show(childFragmentManager, AMOUNT_ALERT_TAG)
    }

    /**
     * Closes the keyboard first. Without limits, the window runs from today to today plus 365
     * days, so a start picked on day D can go as far as D plus 365 days. A null selection from the
     * picker is ignored; otherwise setStartDate gets the date, and bindStartDate later updates
     * selectedDate.
     */
    private fun showCalendarBottomSheet(context: Context) {
        dismissKeyboard()
        val earliestAvailableDate = this.calendarLimits?.earliestAvailableDate ?: CommonUtils.todayNewYork
        val latestAvailableDate = this.calendarLimits?.latestAvailableDate ?: CommonUtils.todayNewYork.plusDays(365)
        FTDSCalendarPickerBottomSheet(
            this.calendarLimits?.titleString?.toString(context) ?: "",
            { dateSelection, _ ->
                val date = dateSelection.selectedDate
                if (date != null) {
                    amountViewModel.setStartDate(date)
                }
            },
            FTDSCalendarView.Mode.SINGLE_SELECTION_BLACKOUT,
            FTDSSingleDateSelection(selectedDate),
            earliestAvailableDate,
            latestAvailableDate,
            null,
            null,
            null,
            this.eventList,
            false,
            true,
            false,
            this.calendarLimits?.inlineMessage?.toString(context),
            null
        ).createFragment(context).show(childFragmentManager, CALENDAR_TRANSFER_TAG)
    }

    /**
     * The preselection, default due day and month-end option all come from the view model.
     * Blackout events are shared with the start-date picker through eventList. A picked date goes
     * to setPaymentDate, and a null selection is ignored.
     */
    private fun showCalendarForAutomaticPayment(context: Context) {
        dismissKeyboard()
        val defaultDueDate = amountViewModel.getDueDay()

        FTDSCalendarPickerBottomSheet(
            getString(R.string.select_automatic_payment_date),
            { dateSelection, _ ->
                val date = dateSelection.selectedDate
                if (date != null) {
                    amountViewModel.setPaymentDate(date)
                }
            },
            FTDSCalendarView.Mode.SINGLE_SELECTION_PAYMENT,
            FTDSSingleDatePaymentDaySelection(amountViewModel.getFTDSSingleDatePaymentDaySelection()),
            null,
            null,
            defaultDueDate,
            0,
            context.getString(R.string.calendar_date_payment_message),
            eventList,
            null,
            null,
            null,
            getString(R.string.calendar_inline_message_payment),
            amountViewModel.enableMonthEndDueDate()
        ).createFragment(context).show(childFragmentManager, CALENDAR_AUTOMATIC_PAYMENT)
    }


    /**
     * Builds a banner without a close button and places it in alertsContainer at full width, with
     * the form error bottom margin. Callers that want a single banner clear the container first.
     */
    fun showTopBannerAlert(alertType: FTDSAlertView.Type, title: String, message: String) {
        val alert = FTDSAlertView.Builder(requireContext()).also {
            it.type = alertType
            it.showCloseButton = false
            it.title = title
            it.message = message
        }.build()
        val linearParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        linearParams.bottomMargin =
            resources.getDimensionPixelSize(R.dimen.mm_form_error_margin_bottom)
        alert.show(binding.alertsContainer, linearParams)
    }

    /**
     * Recomputed on each read from the current calendarLimits. Each blackout date becomes one
     * event flagged true and labelled Blackout date. Missing limits or missing blackout dates give
     * an empty list.
     */
    private val eventList: List<FTDSCalendarEvent> get()  {
        return this.calendarLimits?.blackoutDates?.map { blackoutDate ->
            FTDSCalendarEvent(
                blackoutDate,
                true,
                "Blackout date",
            )
        } ?: emptyList()
    }

    /**
     * Only mmExitFlow is handled here, by showing the prepared cancel dialog. The tap is reported
     * as handled even when that dialog has not been built yet; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = true
        val id = item.itemId
        if (id == R.id.mmExitFlow) {
            dismissKeyboard()
            cancelDialog?.show(childFragmentManager, "CONFIRM_EXIT")
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    /**
     * Clicks are ignored unless the lifecycle is at least STARTED, so a tap that arrives while the
     * fragment is stopping does not navigate. The end-date, delivery-method and amount-details
     * rows below use the same guard.
     */
    private fun setOnClickListenerForLayoutFrequency() {
        binding.frequency.setOnClickListener {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                navigateToDestination(frequencyFragmentID)
            }
        }
    }

    private fun setOnClickListenerForLayoutEndDate() {
        binding.numTransactions.setOnClickListener {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                navigateToDestination(endDateFragmentID)
            }
        }
    }

    private fun setOnClickListenerForLayoutDeliveryMethod() {
        binding.deliveryMethod.setOnClickListener {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                navigateToDestination(deliveryMethodFragmentID)
            }
        }
    }

    /**
     * Each tap builds a new limits sheet. Its content is filled in onContentViewLoaded under
     * TRANSFER_LIMITS_BOTTOM_SHEET_TAG from the cached limits information.
     */
    private fun setOnClickListenerForTransferLimitsButton() {
        binding.showTransferLimitsButton.setOnClickListener {
            val menuData = FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = requireContext().resources.getString(R.string.page_title_limits),
                headerRightIconDrawable = R.drawable.big_x_icon,
                contentViewResId = R.layout.item_view_mm_transfer_limits
            ).build()
            val fragment =
                FTDSBottomSheetDialogFragment.newInstance(menuData)
            fragment.show(childFragmentManager, TRANSFER_LIMITS_BOTTOM_SHEET_TAG)
        }
    }

    /**
     * The result of confirmAmount comes back through confirmAmountError to bindConfirmAmountError,
     * which either navigates to review or shows an alert.
     */
    private fun setOnClickListenerForConfirmTransferButton() {
        binding.settingsLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            dismissKeyboard()
            amountViewModel.confirmAmount()
        }
    }

    private fun setOnClickListenerForAmountDetails() {
        binding.amountDetails.setOnClickListener {
            if (this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                navigateToDestination(amountFragmentID)
            }
        }
    }

    /**
     * The listener is attached only when the source picker is on the back stack. A tap pops back
     * to that picker and keeps it (inclusive false), so the user changes the account there;
     * otherwise the card stays non-clickable.
     */
    private fun setOnClickListenerForFromAccount() {
        if (navController.isOnBackStack(sourceFragmentID)) {
            binding.buttonFromAccount.setOnClickListener {
                this.popToDestination(sourceFragmentID, false)
            }
        }
    }

    /**
     * Same rule as the source card: the listener is attached only when the destination picker is
     * on the back stack.
     */
    private fun setOnClickListenerForToAccount() {
        if (navController.isOnBackStack(destinationFragmentID)) {
            binding.buttonToAccount.setOnClickListener {
                this.popToDestination(destinationFragmentID, false)
            }
        }
    }

    /**
     * Each change of the switch first lets the view model prepare automatic payment data, then
     * updates the toggle data and the layout through setRecurringValue.
     */
    private fun setOnChangeListenerForAutomaticPaymentSwitch() {
        binding.automaticPaymentToggle.autoBillPayerSwitch.setOnCheckedChangeListener { _, isChecked  ->
            amountViewModel.prepareAutomaticPaymentDataOnToggle(isChecked)
            setRecurringValue(isChecked)
        }
    }

    /**
     * The view model always receives the flag. Recurring hides the cutoff and transfer date rows
     * and labels the switch on. Non-recurring shows the cutoff row again and labels it off, but
     * leaves transfer date visibility to bindFrequency and bindPaymentDate.
     */
    private fun setRecurringValue(isRecurring: Boolean) {
        amountViewModel.setToggleSwitchData(isRecurring)
        if (isRecurring) {
            binding.cutoffTimes.visibility = View.GONE
            binding.transferDate.visibility = View.GONE
            binding.automaticPaymentToggle.autoBillPayerSwitch.text = getString(R.string.mm_on)
        } else {
            binding.cutoffTimes.visibility = View.VISIBLE
            binding.automaticPaymentToggle.autoBillPayerSwitch.text = getString(R.string.mm_off)
        }
    }

    private fun observeCanceledSuccess() {
        // Attached after the other observers; its bind may pop this fragment once the success
        // sheet is shown.
        amountViewModel.cancelSuccessAutomaticPaymentViewData.observe(viewLifecycleOwner, bindCanceledSuccessSheet)
    }

    /**
     * Returns the grandparent fragment. requireParentFragment throws IllegalStateException when
     * either level is missing.
     */
    private fun getSettingsParentFragment() = requireParentFragment().requireParentFragment()

    /**
     * A TransferAndPayGlobalViewModel scoped to the grandparent fragment, so screens under that
     * fragment share one instance. It is resolved lazily on first access.
     */
    val settingsUIStateCoordinator by viewModels<TransferAndPayGlobalViewModel>(ownerProducer = {getSettingsParentFragment()})
}
