/*
 * Shows one alert subscription taken from the fragment arguments, lets the user change it, and
 * saves it as a request shaped for its subscription type. onViewCreated gives the
 * AlertSubscription to SubscribedAlertDetailsViewModel and then observes it; view state goes to
 * SubscribedAlertDetailsStateHandler, and the internal setup methods draw the switch, description,
 * contact and transaction checkboxes, frequency radios, start date and tooltip cell. The
 * contactsList and multipleChoiceList fields mirror the checkboxes, and onSaveAlertClicked reads
 * them together with the switch to build the payload. The save result arrives on loadFailedEvent:
 * success records the onboarding task and analytics, shows a toast and navigates up, while failure
 * only shows a toast. Tooltip sheets go through mainTooltipInfo, which showTooltipSheet sets
 * before the sheet calls back onContentViewLoaded.
 */
package com.brarario.feature.alerts.ui.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import calendar.FTDSCalendarPickerBottomSheet
import calendar.FTDSCalendarView
import app.midario.DateSelection
import app.midario.FTDSSingleDateSelection
import checkbox.FTDSCheckBox
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.analytics.models.AnalyticsContextData
import com.brarario.core.marketing.analytics.models.AnalyticsRequest
import com.brarario.core.marketing.momentum.providers.recordTaskAnalytics
import com.brarario.feature.alerts.network.model.AlertContactType
import com.brarario.feature.alerts.network.model.AlertSubscription
import com.brarario.feature.alerts.network.model.AlertSubscriptionContact
import com.brarario.feature.alerts.network.model.AlertSubscriptionMultipleChoiceItem
import com.brarario.feature.alerts.network.model.AlertSubscriptionType
import com.brarario.feature.alerts.network.model.AlertTransactionType
import com.brarario.feature.alerts.network.model.AmountAlert
import com.brarario.feature.alerts.network.model.AutoSubscribeAlert
import com.brarario.feature.alerts.network.model.BillPayAlert
import com.brarario.feature.alerts.network.model.GenericActionableAlert
import com.brarario.feature.alerts.network.model.MultipleChoiceAlert
import com.brarario.feature.alerts.network.model.SubscriptionAlertType
import com.brarario.feature.alerts.network.model.TimeDaysAlert
import com.brarario.feature.alerts.network.model.TimeDetailAlert
import com.brarario.feature.alerts.ui.adapters.CheckBoxWithFooterAdapter
import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsTooltipInfo
import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsViewModel
import com.brarario.feature.alerts.viewmodel.SubscribedAlertDetailsViewState
import com.brarario.feature.alerts.viewstate.SubscribedAlertDetailsErrorState
import com.brarario.feature.analytics.ProfileAnalyticAction
import com.brarario.feature.analytics.ProfileAnalyticState
import com.brarario.feature.analytics.ProfileAnalyticsContextKey
import com.brarario.feature.common.adapters.CheckBoxDataItem
import com.brarario.feature.common.fragments.BaseFragment
import com.brarario.feature.common.util.EditTextDecimalDollarFormattingTextWatcher
import com.brarario.feature.common.util.StyleableFormattableString
import com.brarario.feature.common.util.StyleableStringSpan
import com.brarario.feature.common.util.handleLoadingEvent
import com.brarario.feature.common.util.resolve
import com.brarario.feature.common.util.resolveWithStyling
import com.brarario.feature.profile.R
import com.brarario.feature.profile.databinding.FragmentSubscribedAlertDetailsBinding
import com.brarario.feature.profile.util.exitConfirmationDialog
import viewbinding.viewBinding
import models.sheet.FTDSBottomSheetOptions
import progressindicator.FTDSSpinner
import radiobutton.FTDSRadioButton
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout
import toast.FTDSToast
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Also acts as FTDSBottomSheetListener, so the tooltip sheets it shows call back
 * onContentViewLoaded and onRightIconClicked on this fragment.
 */
@Suppress("MaxLineLength", "TooManyFunctions")
class SubscribedAlertDetailsFragment :
        BaseFragment(R.layout.fragment_subscribed_alert_details), FTDSBottomSheetListener {

    @Suppress("NoLambdaViewModel")
    internal val viewModel by lazy {
        // Scoped to this fragment through SubscribedAlertDetailsViewModelFactory; lazy, so it is
        // first built when onViewCreated seeds it.
        ViewModelProvider(this, SubscribedAlertDetailsViewModelFactory())
                .get(SubscribedAlertDetailsViewModel::class.java)
    }

    private val mmtOnboardViewModel: MMTOnboardViewModel by lazy {
        // Scoped to the activity rather than the fragment, so the onboarding state it holds
        // outlives this screen.
        ViewModelProvider(requireActivity()).get(MMTOnboardViewModel::class.java)
    }
    /**
     * Bound to the fragment's view, so it is usable only between view creation and view
     * destruction.
     */
    internal val binding: FragmentSubscribedAlertDetailsBinding by viewBinding(FragmentSubscribedAlertDetailsBinding::bind)
    /**
     * Set by showTooltipSheet just before a sheet opens and read when that sheet's content loads;
     * when it is null the header is left empty and no list rows are added.
     */
    private var mainTooltipInfo: SubscribedAlertDetailsTooltipInfo? = null
    /**
     * Type names of the enabled contact methods, sent on save while the switch is on. Seeded from
     * the enabled rows in setupContactsList and kept in step by the checkbox listener.
     */
    private val contactsList = arrayListOf<String>()
    /**
     * Transaction type names to send for a multiple-choice save. They are seeded in
     * setupTransactionTypesList from the enabled items and updated by the checkbox listener
     * through updateMultipleChoiceList.
     */
    private val multipleChoiceList = arrayListOf<String>()

    /**
     * Screen state attached to every analytics request sent from this fragment.
     */
    private val analyticsState = ProfileAnalyticState.ALERTS_SUBSCRIPTION_DETAILS
    /**
     * Onboarding task reported as viewed in onResume and as completed after a successful save.
     */
    private val mmtTask = MMTOnboardTask(MMTOnboardItem.ALERTS_MANAGED, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeding comes before the observers attach, so their first delivery already describes
        // this alert; a missing argument throws here.
        viewModel.setSubscribedAlert(getSubscribedAlertFromArgs())
        setupObservers()
    }

    private fun setupObservers() {
        viewModel.viewState.observe(viewLifecycleOwner, SubscribedAlertDetailsStateHandler(this))
        // A null date is ignored, so the prompt set by setupStartDateCell stays. A chosen date is
        // shown in the locale's long date style and switches the title from the prompt color to
        // primary text.
        viewModel.selectedStartDate.observe(viewLifecycleOwner) { newStartDate ->
            if (newStartDate == null) return@observe
            binding.subscribedAlertStartDateListItem.titleText =
                    newStartDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG))
            binding.subscribedAlertStartDateListItem.binding.titleText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.core_components_c_text_primary))
        }

        viewModel.networkActivity.observe(viewLifecycleOwner) {
            // Shows or hides the loading indicator for network activity.
            handleLoadingEvent(requireContext(), it)
        }
        // Despite its name this stream carries the save result, success or failure.
        // getContentIfNotHandled yields the payload once, so an event that was already handled is
        // skipped on later observations.
        viewModel.loadFailedEvent.observe(viewLifecycleOwner) { networkEvent ->
            networkEvent.getContentIfNotHandled()?.let { event ->
                if (event.success) {
                    // The completion callback is empty; the completion is recorded before the
                    // analytics call and before the screen closes.
                    mmtOnboardViewModel.recordCompletion(
                            mmtTask, MMTOnboardCompletionType.REALTIME, getAccount()) {}
                    // Sends the saved action with the alert's type, alert type and ON/OFF status
                    // from getAnalyticsContext.
                    mmtOnboardViewModel.recordTaskAnalytics(
                            mmtTask,
                            getAccount(),
                            getAnalytics(),
                            AnalyticsRequest(
                                    analyticsState,
                                    ProfileAnalyticAction.ALERTS_SUBSCRIPTION_SAVED,
                                    getAnalyticsContext()))
                    FTDSToast.Builder(requireContext()).apply {
                        this.setType(FTDSToast.Type.SUCCESS)
                        this.setLabelTextRes(event.message)
                    }.build().show()
                    // Leaves the screen only on success; the toast is shown first and stays
                    // visible after navigation.
                    navController.navigateUp()
                } else {
                    // On failure the screen stays open and keeps the user's pending edits.
                    FTDSToast.Builder(requireContext()).apply {
                        this.setType(FTDSToast.Type.ERROR)
                        this.setLabelTextRes(event.message)
                    }.build().show()
                }
            }
        }

        // Each entry maps an error kind to a flag; every entry goes through validate, so false
        // entries clear messages shown earlier.
        viewModel.errorStateList.observe(viewLifecycleOwner) {
            it.forEach { error ->
                validate(error.key, error.value)
            }
        }
    }

    /**
     * The toggle listener is attached only when the state allows status toggling; each flip
     * updates the label, redraws the type-specific controls for the new state, hides the keyboard
     * and clears validation errors.
     */
    internal fun setupSwitch(viewState: SubscribedAlertDetailsViewState) {
        if (viewState.allowsStatusToggle) {
            setupSwitchStateChecked(viewState)
            binding.subscribedAlertSwitch.setOnCheckedChangeListener { _, isChecked ->
                binding.subscribedAlertSwitch.text =
                        if (isChecked) getString(R.string.item_enabled)
                        else getString(R.string.item_disabled)
                setupAlertSpecificComponents(viewState, isChecked)
                hideSoftKeyboard(binding.amountAlertInputValue)
                viewModel.clearErrors()
            }
        }

        // If any contact is marked required, the whole switch row is hidden, so the user cannot
        // turn the alert off.
        viewModel.pendingAlertSubscription.value?.alertContacts?.let { contacts ->
            if (contacts.filter { contact -> contact.required!! }.isNotEmpty()) {
                binding.subscribedAlertSwitchLayout.visibility = View.GONE
            } else {
                binding.subscribedAlertSwitchLayout.visibility = View.VISIBLE
            }
        }

        viewModel.pendingAlertSubscription.value?.autoAlertItems?.let {
            it.filter { item -> item.type == "EARLY_PAY" }
            // When auto-alert items exist, the push contact method is set to match the switch as
            // it is at render time.
            viewModel.updateContactMethod(
                    AlertContactType.PUSH_CONTACT, binding.subscribedAlertSwitch.isChecked)
        }
    }

    /**
     * Auto-subscription alerts take their on/off state from the first auto-alert item, treating a
     * missing list or item as off; every other type uses subscriptionStatus.
     */
    private fun setupSwitchStateChecked(viewState: SubscribedAlertDetailsViewState) {
        binding.subscribedAlertSwitch.apply {
            if (viewState.subscriptionType == AlertSubscriptionType.AUTO_SUBSCRIPTION_ALERT) {
                setSwitchText(viewState.autoAlertsItems?.firstOrNull()?.enabled ?: false)
                isChecked = viewState.autoAlertsItems?.firstOrNull()?.enabled ?: false
            } else {
                setSwitchText(viewState.subscriptionStatus)
                isChecked = viewState.subscriptionStatus
            }
        }
    }

    /**
     * Keeps the switch label in step with its checked state.
     */
    private fun setSwitchText(status: Boolean) {
        binding.subscribedAlertSwitch.text =
                if (status) getString(R.string.item_enabled) else getString(R.string.item_disabled)
    }

    /**
     * Resolves the description with its style spans against the current context.
     */
    internal fun setupDescription(description: StyleableFormattableString) {
        val context = requireContext()
        binding.subscribedAlertDescTextView.text = description.resolveWithStyling(context)
    }

    internal fun setupTransactionTypesList(transactionList: List<AlertSubscriptionMultipleChoiceItem>?) {
        // The tag holds the type's enum name so the listener can turn it back into
        // AlertTransactionType with valueOf; required items are shown but cannot be toggled.
        val items = transactionList?.map { item ->
            CheckBoxDataItem(
                    itemType = 1,
                    tag = item.type,
                    title = getString(AlertTransactionType.valueOf(item.type).transactionType),
                    checked = item.enabled,
                    isEnabled = !item.required!!,
                    toolTipEnabled = true
            )
        }
        // Seeds the selection from the enabled types, so saving without touching any checkbox
        // sends the current set. A new render starts the selection again.
        multipleChoiceList.clear()
        // Only items whose enabled is exactly true are seeded; a null enabled counts as not
        // selected.
        transactionList?.let { list ->
            if (list.isNotEmpty()) {
                for (i in list) {
                    if (i.enabled == true) multipleChoiceList += i.type!!
                }
            }
        }

        // A new adapter is built on each render. Every toggle updates the view model and the local
        // list together, so the list sent on save matches what the view model holds.
        binding.subscribedAlertTransactionTypesRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CheckBoxWithFooterAdapter(
                    context = requireContext(),
                    requiredItemFormatStringResId = R.string.alert_subscribed_contact_required_text,
                    toolTipListener = toolTipClickListener(),
                    checkStateChangedListener = { checkBoxView, isChecked ->
                        viewModel.updateTransactionType(
                            AlertTransactionType.valueOf(checkBoxView.tag.toString()),
                            isChecked == FTDSCheckBox.State.CHECKED
                        )
                        updateMultipleChoiceList(
                            checkBoxView.tag.toString(),
                            isChecked == FTDSCheckBox.State.CHECKED
                        )
                    }
            ).also { it.submitList(items) }
        }
    }

    internal fun setupContactsList(contactsList: List<AlertSubscriptionContact>?) {
        // Each contact becomes a checkbox tagged with its AlertContactType name; required contacts
        // are disabled so they cannot be unticked.
        val items = contactsList?.map { contact ->
            CheckBoxDataItem(
                    itemType = 1,
                    tag = contact.type!!,
                    title = getString(AlertContactType.valueOf(contact.type).contactType),
                    subTitle =
                            when (AlertContactType.valueOf(contact.type)) {
                                // Both email types show their address as a subtitle and SMS shows
                                // the number; any other contact type has no subtitle.
                                AlertContactType.PRIMARY_EMAIL_CONTACT,
                                AlertContactType.SECONDARY_EMAIL_CONTACT -> contact.emailAddress
                                AlertContactType.SMS_CONTACT -> contact.smsNumber
                                else -> null
                            },
                    checked = contact.enabled,
                    isEnabled = !contact.required!!
            )
        }

        // Seeds contactsList from the enabled contacts, so an untouched save sends the current
        // methods. A new render starts the list again.
        this.contactsList.clear()
        // Only enabled contacts are seeded, so the list starts equal to the boxes that are drawn
        // ticked.
        contactsList?.let { list ->
            list.forEach {
                if (it.enabled!!) {
                    this.contactsList += it.type!!
                }
            }
        }

        // A new adapter replaces the old one on each render, and its listener keeps the view model
        // and contactsList in step for each toggle.
        binding.subscribedAlertSendAlertToRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = CheckBoxWithFooterAdapter(
                    context = requireContext(),
                    requiredItemFormatStringResId = R.string.alert_subscribed_contact_required_text,
                    toolTipListener = toolTipClickListener(),
                    checkStateChangedListener = { checkBoxView, isChecked ->
                        viewModel.updateContactMethod(
                                AlertContactType.valueOf(checkBoxView.tag.toString()),
                                isChecked == FTDSCheckBox.State.CHECKED
                        )
                        updateContactsList(
                                checkBoxView.tag.toString(),
                                isChecked == FTDSCheckBox.State.CHECKED
                        )
                    }
            ).also { it.submitList(items) }
        }
    }
    /**
     * Position 0 is daily, 1 is weekly and any later position is monthly, so the radio button
     * order in the layout must follow this.
     */
    private fun getPeriodRadioButtonTitle(radioBtnCount: Int): String {
        return when (radioBtnCount) {
            0 -> getString(R.string.alert_frequency_daily)
            1 -> getString(R.string.alert_frequency_weekly)
            else -> getString(R.string.alert_frequency_monthly)
        }
    }

    /**
     * Position 0 gives the 5-day title, 1 gives 7 days and later positions give 10, with each
     * count used both as the plural quantity and as the format argument.
     */
    private fun getTimeDetailRBTitle(radioBtnCount: Int): String {
        return when (radioBtnCount) {
            0 -> resources.getQuantityString(R.plurals.alert_frequency_days, ALERT_FREQUENCY_FIVE, ALERT_FREQUENCY_FIVE)
            1 -> resources.getQuantityString(R.plurals.alert_frequency_days, ALERT_FREQUENCY_SEVEN, ALERT_FREQUENCY_SEVEN)
            else -> resources.getQuantityString(R.plurals.alert_frequency_days, ALERT_FREQUENCY_TEN, ALERT_FREQUENCY_TEN)
        }
    }

    /**
     * Titles are assigned by radio button order. The button whose title equals the view model
     * frequency, ignoring case, is checked, so "WEEKLY" checks the "Weekly" button.
     */
    private fun setUpRadioButtonPeriod() {
        val radioGroup = binding.frequencyRadioGroup
        val childCount = radioGroup.childCount
        var radioBtnCount = 0

        for (i in 0..childCount) {
            try {
                // A child that is not an FTDSRadioButton throws inside the try and is skipped;
                // radioBtnCount advances only on success, so titles still go to the radio buttons
                // in order.
                val radioBtnView: FTDSRadioButton = radioGroup.getChildAt(i) as FTDSRadioButton
                radioBtnView.title = getPeriodRadioButtonTitle(radioBtnCount)
                radioBtnView.setChecked(radioBtnView.title.equals(viewModel.frequency, true))
                radioBtnCount++
            } catch (exc: Exception) { }
        }
    }

    /**
     * Works like setUpRadioButtonPeriod, except that a button is checked when its title contains
     * the frequency text; a frequency of "7" checks the "7 days" button, and a null frequency
     * checks none.
     */
    private fun setUpRBDays() {
        val radioGroup = binding.frequencyRadioGroup
        val childCount = radioGroup.childCount
        var radioBtnCount = 0

        for (i in 0..childCount) {
            try {
                val radioBtnView: FTDSRadioButton = radioGroup.getChildAt(i) as FTDSRadioButton
                radioBtnView.title = getTimeDetailRBTitle(radioBtnCount)
                radioBtnView.setChecked(viewModel.frequency?.let { frequency ->
                    radioBtnView.title?.contains(frequency)
                } ?: false)
                radioBtnCount++
            } catch (exc: Exception) { }
        }
    }

    /**
     * Reveals the controls that belong to the subscription type, then shows the content view. It
     * runs for the first render and again on each switch flip with the new checked state.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun setupAlertSpecificComponents(
            viewState: SubscribedAlertDetailsViewState,
            isChecked: Boolean
    ) {
        when (viewState.subscriptionType) {
            AlertSubscriptionType.AMOUNT_ALERT_SUBSCRIPTION -> {
                binding.amountAlertInputLayout.visibility = View.VISIBLE
                // The watcher is attached before setText, so the initial amount also passes
                // through the dollar formatter and reaches updateAmountField.
                binding.amountAlertInputValue.apply {
                    addTextChangedListener(amountTextChangedListener())
                    setText(viewModel.amountValue.value)
                }
            }
            AlertSubscriptionType.TIME_DETAIL_PERIOD_ALERT_SUBSCRIPTION -> {
                binding.frequencyTitle.visibility = View.VISIBLE
                binding.alertFrequencyLayout.visibility = View.VISIBLE
                setUpRadioButtonPeriod()
                // The frequency stored is the checked button's title, such as "Monthly", which the
                // period save later uppercases to "MONTHLY".
                binding.frequencyRadioGroup.setOnCheckedChangeListener { group, _ ->
                    viewModel.updateFrequency(
                            binding.alertFrequencyLayout
                                    .findViewById<FTDSRadioButton>(group.checkedRadioButtonId).title)
                }
            }
            AlertSubscriptionType.TIME_DETAIL_DAYS_ALERT_SUBSCRIPTION -> {
                // The days variant hides the frequency heading but shows the same radio group with
                // day-count titles.
                binding.frequencyTitle.visibility = View.GONE
                binding.alertFrequencyLayout.visibility = View.VISIBLE
                setUpRBDays()
                binding.frequencyRadioGroup.setOnCheckedChangeListener { group, _ ->
                    val title: String? = binding.alertFrequencyLayout
                            .findViewById<FTDSRadioButton>(group.checkedRadioButtonId).title
                    // The number is read from the text before the first space, so "10 days" gives
                    // 10. Text without a space makes substring throw, which is caught, and text
                    // that is not all digits yields null.
                    title?.let { title ->
                        var intVal: Int?
                        try {
                            // The day count is the text before the first space, e.g. "5 days".
                            val numeric = title.substring(0, title.indexOf(" "))
                            intVal = if (TextUtils.isDigitsOnly(numeric)) {
                                numeric.toInt()
                            } else {
                                null
                            }
                        } catch (exc: Exception) { intVal = null }
                        viewModel.updateFrequency(intVal.toString())
                    }
                }
            }
            // Shows the transaction list and redraws it with the rows it already has.
            AlertSubscriptionType.MULTIPLE_CHOICE_ALERT_SUBSCRIPTION -> {
                binding.alertTransactionsLayout.visibility = View.VISIBLE
                binding.subscribedAlertTransactionTypesRecyclerView.adapter?.notifyDataSetChanged()
            }
            else -> {
            }
        }
        // The content view is shown for every type, including types with no specific controls.
        binding.subscribedAlertContentView.visibility = View.VISIBLE
        if (!isChecked) {
            // When the alert is off, the contact list is redrawn with the items it already holds.
            binding.subscribedAlertSendAlertToRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * A null tooltip hides the info row. Otherwise the cell text is set and its button opens the
     * tooltip sheet for that info.
     */
    internal fun setupTooltipCell(tooltipInfo: SubscribedAlertDetailsTooltipInfo?) {
        if (tooltipInfo == null) {
            binding.subscribedAlertInfoTooltipContainer.visibility = View.GONE
        } else {
            binding.apply {
                subscribedAlertTooltipCellTextView.text = getString(tooltipInfo.cellText)
                subscribedAlertInfoTooltipButton.setOnClickListener {
                    showTooltipSheet(tooltipInfo)
                }
                subscribedAlertInfoTooltipContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * When shown, the cell's title is the resolved display string, or blank if there is none. The
     * set-start-date prompt is drawn in secondary color and any real date in primary, and tapping
     * opens the picker at the currently selected date.
     */
    internal fun setupStartDateCell(
            showStartDate: Boolean,
            currentDisplayString: StyleableFormattableString?
    ) {
        if (showStartDate) {
            val startDateTitle =
                    if (currentDisplayString == null) ""
                    else currentDisplayString.resolve(requireContext()) ?: ""
            binding.subscribedAlertStartDateListItem.titleText = startDateTitle
            binding.subscribedAlertStartDateListItem.binding.titleText.setTextColor(
                    ContextCompat.getColor(
                            requireContext(),
                            if (currentDisplayString?.formatString ==
                                            R.string.alert_subscription_set_start_date_prompt
                            ) {
                                R.color.core_components_c_text_secondary
                            } else {
                                R.color.core_components_c_text_primary
                            }
                    )
            )
            binding.subscribedAlertStartDateListItem.binding.root.setOnClickListener {
                showSetStartDateCalendarPicker(viewModel.selectedStartDate.value)
            }
            binding.subscribedAlertStartDateLayout.visibility = View.VISIBLE
        } else {
            binding.subscribedAlertStartDateLayout.visibility = View.GONE
        }
    }

    /**
     * Fails fast with IllegalStateException when the argument is missing or not an
     * AlertSubscription; used on view creation and again after returning from settings.
     */
    private fun getSubscribedAlertFromArgs(): AlertSubscription =
            requireArguments().getParcelable<AlertSubscription>(SUBSCRIBED_ALERT_DETAILS_BUNDLE_KEY)
                    ?: throw IllegalStateException(
                            "SubscribedAlertDetailsFragment requires a '$SUBSCRIBED_ALERT_DETAILS_BUNDLE_KEY' " +
                                    "argument of type AlertSubscription.")

    /**
     * Runs on every resume, including the return from system settings, so the screen-view
     * analytics event can fire more than once per visit.
     */
    override fun onResume() {
        super.onResume()
        mmtOnboardViewModel.recordTaskAnalytics(
                mmtTask,
                getAccount(),
                getAnalytics(),
                AnalyticsRequest(analyticsState))
    }

    override fun onPause() {
        // Dismisses the full-screen spinner so it does not stay up over whatever screen comes
        // next.
        FTDSSpinner.FullScreen.dismiss()
        super.onPause()
    }

    /**
     * The exit item asks for confirmation only when the view model reports unsaved changes and
     * consumes the event either way; other items go to the superclass.
     */
    @Suppress("FunctionOnlyReturningConstant")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.exit_flow -> {
                if (viewModel.isModified) {
                    showConfirmationDialog()
                } else {
                    navController.navigateUp()
                }
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showConfirmationDialog() {
        // Confirming the dialog runs exitProfile; its button arguments are ignored.
        exitConfirmationDialog(requireContext()) { _, _ -> exitProfile() }
                .show(parentFragmentManager, "exitConfirm")
    }

    /**
     * The watcher formats the field as a dollar amount and passes each changed value to the view
     * model.
     */
    private fun amountTextChangedListener(): TextWatcher {
        return EditTextDecimalDollarFormattingTextWatcher(
                binding.amountAlertInputValue,
                object : EditTextDecimalDollarFormattingTextWatcher.DecimalDollarEditTextChangedCallback {
                    override fun textHasChanged(textView: EditText?, value: String) {
                        viewModel.updateAmountField(value)
                    }
                })
    }

    /**
     * Runs the view model's validation first and stops if any error flag is true; the
     * errorStateList observer shows the matching messages.
     */
    internal fun onSaveAlertClicked(subscriptionType: AlertSubscriptionType) {
        viewModel.initialValidation()
        if (viewModel.errorStateList.value?.containsValue(true) == true) return

        // A disabled alert with no amount gets zero, so the amount alert payload sends "0" rather
        // than the text of a null.
        if (!binding.subscribedAlertSwitch.isChecked) {
            if (viewModel.pendingAlertSubscription.value?.amount == null) {
                viewModel.pendingAlertSubscription.value?.amount = BigDecimal.ZERO
            }
        }

        // The switch state is copied into the pending subscription before updateAlertDetailsOnSave
        // and before any payload is built.
        viewModel.pendingAlertSubscription.value?.active = binding.subscribedAlertSwitch.isChecked!!
        viewModel.updateAlertDetailsOnSave()
        // Each branch builds the payload for its type; a missing alert type or account id becomes
        // an empty string except where the field takes null.
        when (subscriptionType) {
            AlertSubscriptionType.AUTO_SUBSCRIPTION_ALERT -> {
                // Auto alerts send the view model's alert items for the current switch state along
                // with the contacts.
                viewModel.saveAutoAlerts(
                    AutoSubscribeAlert(
                        AlertSubscriptionType.AUTO_SUBSCRIPTION_ALERT,
                        viewModel.pendingAlertSubscription.value?.alertType ?: "",
                        getContactList(),
                        binding.subscribedAlertSwitch.isChecked,
                        viewModel.pendingAlertSubscription.value?.account?.accountId ?: "",
                        viewModel.getAlertItemsList(binding.subscribedAlertSwitch.isChecked)
                    )
                )
            }
            AlertSubscriptionType.AMOUNT_ALERT_SUBSCRIPTION -> {
                // The amount is sent as BigDecimal text, so 25.50 goes as "25.50".
                viewModel.saveAmountAlerts(
                        AmountAlert(
                                AlertSubscriptionType.AMOUNT_ALERT_SUBSCRIPTION,
                                viewModel.pendingAlertSubscription.value?.alertType ?: "",
                                getContactList(),
                                viewModel.pendingAlertSubscription.value?.amount.toString(),
                                viewModel.pendingAlertSubscription.value?.account?.accountId ?: "",
                                binding.subscribedAlertSwitch.isChecked!!
                        ))
            }
            AlertSubscriptionType.TIME_DETAIL_PERIOD_ALERT_SUBSCRIPTION -> {
                // Start date and frequency are sent as text, with the frequency uppercased, e.g.
                // "Monthly" becomes "MONTHLY".
                viewModel.saveTimeDetailAlerts(
                        TimeDetailAlert(
                                AlertSubscriptionType.TIME_DETAIL_PERIOD_ALERT_SUBSCRIPTION,
                                viewModel.pendingAlertSubscription.value?.alertType ?: "",
                                getContactList(),
                                viewModel.pendingAlertSubscription.value?.startDate.toString(),
                                viewModel.pendingAlertSubscription.value?.frequency.toString().uppercase(),
                                viewModel.pendingAlertSubscription.value?.account?.accountId ?: "",
                                binding.subscribedAlertSwitch.isChecked!!
                        ))
            }

            AlertSubscriptionType.TIME_DETAIL_DAYS_ALERT_SUBSCRIPTION -> {
                // Uses the view model's frequency as stored from the radio listener, or an empty
                // string when it is unset.
                viewModel.saveTimeDaysAlerts(
                    TimeDaysAlert(
                        AlertSubscriptionType.TIME_DETAIL_DAYS_ALERT_SUBSCRIPTION,
                        viewModel.pendingAlertSubscription.value?.alertType ?: "",
                        getContactList(),
                        viewModel.frequency ?: "",
                        binding.subscribedAlertSwitch.isChecked,
                        viewModel.pendingAlertSubscription.value?.account?.accountId ?: ""
                    ))
            }

            AlertSubscriptionType.MULTIPLE_CHOICE_ALERT_SUBSCRIPTION -> {
                // Sends multipleChoiceList as seeded and updated by the transaction checkboxes,
                // whatever the switch state.
                viewModel.saveMultipleChoiceAlerts(
                    MultipleChoiceAlert(
                        AlertSubscriptionType.MULTIPLE_CHOICE_ALERT_SUBSCRIPTION,
                        viewModel.pendingAlertSubscription.value?.alertType ?: "",
                        getContactList(),
                        multipleChoiceList,
                        viewModel.pendingAlertSubscription.value?.account?.accountId ?: "",
                        binding.subscribedAlertSwitch.isChecked
                    ))
            }
            AlertSubscriptionType.GENERIC_ALERT_SUBSCRIPTION -> {
                // The generic branch is sent with the GENERIC_ACTIONABLE_ALERT type tag rather
                // than its own subscription type, and its account id may be null.
                viewModel.saveGenericOrDocumentAlerts(
                        GenericActionableAlert(
                                AlertSubscriptionType.GENERIC_ACTIONABLE_ALERT,
                                viewModel.pendingAlertSubscription.value?.alertType ?: "",
                                getContactList(),
                                viewModel.pendingAlertSubscription.value?.account?.accountId,
                                binding.subscribedAlertSwitch.isChecked,
                                null,
                        ))
            }
            AlertSubscriptionType.DOCUMENT_ALERT_SUBSCRIPTION -> {
                // Document alerts build the contact list inline with the same rule as
                // getContactList, send no account id, and pass the subscription's typeId.
                viewModel.saveGenericOrDocumentAlerts(
                        GenericActionableAlert(
                                AlertSubscriptionType.DOCUMENT_ALERT_SUBSCRIPTION,
                                viewModel.pendingAlertSubscription.value?.alertType ?: "",
                                if (binding.subscribedAlertSwitch.isChecked) contactsList else arrayListOf(),
                                null,
                                active = binding.subscribedAlertSwitch.isChecked,
                                typeId = viewModel.pendingAlertSubscription.value?.typeId,
                        ))
            }
            AlertSubscriptionType.BILL_PAY_ALERT_SUBSCRIPTION -> {
                // Bill pay and informational alerts share one save call and differ only in their
                // type tag.
                viewModel.saveBillPayOrInformationAlerts(
                        BillPayAlert(
                                AlertSubscriptionType.BILL_PAY_ALERT_SUBSCRIPTION,
                                viewModel.pendingAlertSubscription.value?.alertType ?: "",
                                getContactList(),
                                binding.subscribedAlertSwitch.isChecked
                        ))
            }
            AlertSubscriptionType.INFORMATIONAL_ALERT_SUBSCRIPTION -> {
                viewModel.saveBillPayOrInformationAlerts(
                        BillPayAlert(
                                AlertSubscriptionType.INFORMATIONAL_ALERT_SUBSCRIPTION,
                                viewModel.pendingAlertSubscription.value?.alertType ?: "",
                                getContactList(),
                                binding.subscribedAlertSwitch.isChecked))
            }
            else -> {
            }
        }
    }

    /**
     * An alert that is switched off is always sent with no contacts, whatever the checkboxes show.
     */
    private fun getContactList(): List<String> {
        return if (binding.subscribedAlertSwitch.isChecked) {
            contactsList
        } else {
            emptyList()
        }
    }

    /**
     * Adding appends even if the type is already listed; removing drops one matching entry and
     * does nothing if the type is absent.
     */
    private fun updateContactsList(contactType: String, isChecked: Boolean) {
        if (isChecked) {
            contactsList += contactType
        } else {
            contactsList.remove(contactType)
        }
    }

    /**
     * Follows the same add and remove rules as updateContactsList, for transaction types.
     */
    private fun updateMultipleChoiceList(transactionType: String, isChecked: Boolean) {
        if (isChecked) {
            multipleChoiceList += transactionType
        } else {
            multipleChoiceList.remove(transactionType)
        }
    }

    /**
     * Maps each error kind to the view that shows it; a false flag hides or clears that view, and
     * other error kinds change nothing.
     */
    private fun validate(errorType: SubscribedAlertDetailsErrorState, isError: Boolean) {
        when (errorType) {
            SubscribedAlertDetailsErrorState.AMOUNT_SUBSCRIPTION_AMOUNT_FIELD_EMPTY -> {
                binding.amountAlertInputLayout.apply {
                    // The feedback type stays ERROR even when clearing; a null text removes the
                    // message.
                    feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
                    feedbackText = when (isError) {
                        true -> getString(SubscribedAlertDetailsErrorState.AMOUNT_SUBSCRIPTION_AMOUNT_FIELD_EMPTY.errorResource)
                        false -> null
                    }
                }
            }
            SubscribedAlertDetailsErrorState.CONTACT_METHOD_NOT_SELECTED -> {
                binding.sendAlertToRecyclerViewErrorTextView.visibility =
                    if (isError) View.VISIBLE else View.GONE
            }
            SubscribedAlertDetailsErrorState.MULTIPLE_CHOICE_SUBSCRIPTION_TRANSACTION_TYPE_NOT_SELECTED -> {
                binding.transactionTypeRecyclerViewErrorTextView.visibility =
                    if (isError) View.VISIBLE else View.GONE
            }
            SubscribedAlertDetailsErrorState.TIME_DETAIL_PERIOD_SUBSCRIPTION_DATE_NOT_SELECTED -> {
                binding.startDateErrorTextView.visibility =
                    if (isError) View.VISIBLE else View.GONE
            }
            else -> {}
        }
    }

    private fun showSetStartDateCalendarPicker(currentDate: LocalDate?) {
        // The picker runs in single-selection mode, so the result is cast to
        // FTDSSingleDateSelection and its date goes to updateSelectedStartDate.
        val modelSetter: (DateSelection, Context) -> Unit = { model, _ ->
            viewModel.updateSelectedStartDate((model as FTDSSingleDateSelection).date)
        }

        FTDSCalendarPickerBottomSheet(
                        requireContext().getString(R.string.alert_subscription_start_date_header),
                        modelSetter,
                        FTDSCalendarView.Mode.SINGLE_SELECTION,
                        currentDate?.let {
                            // A date is preselected only when one was already chosen; otherwise
                            // the picker opens with no selection.
                            FTDSSingleDateSelection(date = currentDate)
                        },
                        LocalDate.now(),
                        null, null, null, null, null, null, null, null, null, null
                ).createFragment(requireContext())
                .show(childFragmentManager, "SET_START_DATE_PICKER")
    }

    private fun showTooltipSheet(tooltipInfo: SubscribedAlertDetailsTooltipInfo) {
        // Stored first because the sheet's content loads later, in onContentViewLoaded, which
        // reads this field.
        mainTooltipInfo = tooltipInfo
        val tooltipTitle = requireContext().resources.getString(tooltipInfo.titleText)
        FTDSBottomSheetDialogFragment.newInstance(
                        FTDSBottomSheetOptions.Builder(
                                requireContext(),
                                null,
                                null,
                                R.drawable.ic_close,
                                null,
                                tooltipTitle,
                                null,
                                R.layout.alert_subscription_tooltip_content_with_button,
                                false
                        ).build()
                )
                .show(childFragmentManager, "TOOLTIP_SHEET")
    }

    /**
     * Fills the tooltip layout once it is inflated: header text, numbered list rows and the
     * button's action.
     */
    override fun onContentViewLoaded(view: View, dialog: FTDSBottomSheetDialogFragment) {
        super.onContentViewLoaded(view, dialog)
        view.findViewById<TextView>(
                R.id.alert_subscription_tooltip_content_header_text_view
        ).text = mainTooltipInfo?.bodyHeaderText?.resolveWithStyling(requireContext())

        val textListItems = mainTooltipInfo?.textListItems ?: emptyList()
        val tooltipContentContainer: GridLayout =
                view.findViewById(R.id.alert_subscription_tooltip_text_list_items_container)
        // Rows are numbered from 1, so three items give labels for 1, 2 and 3.
        textListItems.forEachIndexed { index, itemStringRes ->
            val itemText = getString(itemStringRes)
            addTextViewPairToGridLayout(tooltipContentContainer, index + 1, itemText)
        }

        val button = view.findViewById<Button>(R.id.alert_subscription_tooltip_content_button)
        // Only the push-contact tooltip turns its button into a link to this app's system details
        // settings, launched through notiIntent; every other tooltip's button just closes the
        // sheet.
        if(mainTooltipInfo?.tag == SubscriptionAlertType.PUSH_CONTACT.name) {
            button.text = button.context.getString(R.string.take_me_there)
            button.setOnClickListener{
                dialog.dismiss()
                notiIntent.launch(
                    Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(
                        Uri.fromParts("package", requireActivity().packageName, null)
                    ))
            }
        } else {
            button.setOnClickListener{ dialog.dismiss() }
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started. On return the view model is reset from the arguments, and
     * the observers from onViewCreated render it again.
     */
    private val notiIntent = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.setSubscribedAlert(getSubscribedAlertFromArgs())
    }

    /**
     * Checkbox views carry their type name as tag. The four known types open a sheet whose title
     * is the type's title and whose body is its description with a normal style span and no list
     * items; any other tag opens nothing.
     */
    private fun toolTipClickListener(): View.OnClickListener {
        return View.OnClickListener {
            val data = when (it.tag) {
                SubscriptionAlertType.GAS_PURCHASE.name -> {
                    SubscriptionAlertType.GAS_PURCHASE.let { type ->
                        SubscribedAlertDetailsTooltipInfo(
                            tag = it.tag.toString(),
                            cellText = type.title,
                            titleText = type.title,
                            bodyHeaderText = StyleableFormattableString("%s", listOf(StyleableStringSpan(type.description, StyleSpan(Typeface.NORMAL)))),
                            textListItems = emptyList()
                        )
                    }
                }
                SubscriptionAlertType.INTERNATIONAL_PURCHASE.name -> {
                    SubscriptionAlertType.INTERNATIONAL_PURCHASE.let { type ->
                        SubscribedAlertDetailsTooltipInfo(
                            tag = it.tag.toString(),
                            cellText = type.title,
                            titleText = type.title,
                            bodyHeaderText = StyleableFormattableString("%s", listOf(StyleableStringSpan(type.description, StyleSpan(Typeface.NORMAL)))),
                            textListItems = emptyList()
                        )
                    }
                }
                SubscriptionAlertType.PHONE_OR_ONLINE_PURCHASE.name -> {
                    SubscriptionAlertType.PHONE_OR_ONLINE_PURCHASE.let { type ->
                        SubscribedAlertDetailsTooltipInfo(
                            tag = it.tag.toString(),
                            cellText = type.title,
                            titleText = type.title,
                            bodyHeaderText = StyleableFormattableString("%s", listOf(StyleableStringSpan(type.description, StyleSpan(Typeface.NORMAL)))),
                            textListItems = emptyList()
                        )
                    }
                }
                // This tooltip's tag is what onContentViewLoaded checks to show the settings
                // button.
                SubscriptionAlertType.PUSH_CONTACT.name -> {
                    SubscriptionAlertType.PUSH_CONTACT.let { type ->
                        SubscribedAlertDetailsTooltipInfo(
                            tag = it.tag.toString(),
                            cellText = type.title,
                            titleText = type.title,
                            bodyHeaderText = StyleableFormattableString("%s", listOf(StyleableStringSpan(type.description, StyleSpan(Typeface.NORMAL)))),
                            textListItems = emptyList()
                        )
                    }
                }
                else -> {
                    null  }
            }
            data?.let {
                showTooltipSheet(data)
            }
        }
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        // The sheet's close icon only dismisses it.
        dialog.dismiss()
    }

    /**
     * Adds one numbered row as two views in a row: a number label aligned to the start, then the
     * item text.
     */
    private fun addTextViewPairToGridLayout(
            gridLayout: GridLayout,
            number: Int,
            itemText: String
    ) {
        val countTextView = TextView(requireContext()).apply {
            text = getString(R.string.grid_view_text, number)
        }
        gridLayout.addView(countTextView)
        // The cast holds because a view added to a GridLayout receives GridLayout.LayoutParams;
        // reassigning the params applies the gravity change.
        val testParam = countTextView.layoutParams as GridLayout.LayoutParams
        testParam.setGravity(Gravity.START)
        countTextView.layoutParams = testParam

        val itemTextView = TextView(requireContext()).apply { text = itemText }
        gridLayout.addView(itemTextView)
        val itemTextParam = itemTextView.layoutParams as GridLayout.LayoutParams
        // Zero width with FILL_HORIZONTAL lets the text take the rest of the row and wrap, rather
        // than size to its content.
        itemTextParam.width = 0
        itemTextParam.marginStart = resources.getDimensionPixelSize(R.dimen.core_components_spacing_8)
        itemTextParam.setGravity(Gravity.FILL_HORIZONTAL)
        itemTextView.layoutParams = itemTextParam
    }

    /**
     * Absent type fields become empty strings, and active maps to "ON" only when true, so null
     * counts as "OFF"; with no pending subscription the context is empty.
     */
    private fun getAnalyticsContext(): AnalyticsContextData {
        val currentSubscribedAlert: AlertSubscription? = viewModel.pendingAlertSubscription.value

        return if (currentSubscribedAlert != null) {
            AnalyticsContextData(
                    mapOf(
                            ProfileAnalyticsContextKey.ALERT_SUB_TYPE to (currentSubscribedAlert.subscriptionType ?: ""),
                            ProfileAnalyticsContextKey.ALERT_SUB_ALERT_TYPE to (currentSubscribedAlert.alertType ?: ""),
                            ProfileAnalyticsContextKey.ALERT_SUB_ACTIVE to
                                    if (currentSubscribedAlert.active == true) "ON" else "OFF"))
        } else {
            AnalyticsContextData()
        }
    }
    private fun getAccount(): Account {
        // Builds an Account from the pending subscription's account fields, leaving each one null
        // when no account is present.
        val account = viewModel.pendingAlertSubscription.value?.account
        return Account(
                account?.accountId,
                account?.accountNumberLastFour,
                accountDisplayName = account?.accountDisplayName)
    }

    /**
     * The view model's analytics instance, used for both task analytics calls.
     */
    private fun getAnalytics() = viewModel.analytics

    companion object {
        /**
         * Argument key that the caller must fill with an AlertSubscription, read by
         * getSubscribedAlertFromArgs.
         */
        const val SUBSCRIBED_ALERT_DETAILS_BUNDLE_KEY = "subscribed_alert"
        /**
         * Day counts shown on the days-type radio buttons by position: 5, 7, then 10.
         */
        const val ALERT_FREQUENCY_FIVE = 5
        const val ALERT_FREQUENCY_SEVEN = 7
        const val ALERT_FREQUENCY_TEN = 10
    }
}
