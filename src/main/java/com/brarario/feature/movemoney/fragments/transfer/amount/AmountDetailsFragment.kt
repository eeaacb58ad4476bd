/*
 * Drives the payment-amount screen of the move-money flow, where the user picks a preset amount
 * such as a regular payment, balance or minimum payment, or types an amount of their own. Clicks
 * and keystrokes are forwarded to AmountDetailViewModel, and the screen is redrawn only from its
 * LiveData streams, so radio checks, field text, feedback and tooltips all follow the view model's
 * state. The view model is built around a TransferAndPayGlobalViewModel owned by the grandparent
 * fragment, so state is shared with the surrounding flow. A successful confirmation pops this
 * screen, and a failed one shows a non-cancelable alert.
 */
package com.brarario.feature.movemoney.fragments.transfer.amount

import viewutils.toVisibility
import tooltip.TooltipHost
import viewbinding.viewBinding
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.torrevio.TorreVio
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmPaymentAmountBinding
import com.brarario.feature.movemoney.extension.boldPartialText
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.fragments.activity.TransactionDetailsPropertyItemView
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.toNumberOnly
import com.brarario.feature.movemoney.updateForAmountTextInputChange
import com.brarario.feature.movemoney.viewmodel.TransferAndPayGlobalViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.AmountDetailViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.amount.amountDetail.data.AmountDetailsViewData
import com.brarario.feature.movemoney.viewmodel.transfer.data.AmountDetailsType
import textinput.FTDSTextInputLayout

class AmountDetailsFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_payment_amount), TooltipHost {

    private val binding: FragmentMmPaymentAmountBinding by viewBinding(FragmentMmPaymentAmountBinding::bind)
    /**
     * Scoped to the parent's parent fragment, so every fragment under that same ancestor sees one
     * shared instance. requireParentFragment throws if either level is missing, so this fragment
     * must always be nested two deep.
     */
    private val amountDetailsUIStateCoordinator: TransferAndPayGlobalViewModel by viewModels(ownerProducer = { requireParentFragment().requireParentFragment() })

    /**
     * Tooltips from TooltipHost are shown in this fragment's child manager, so they go away with
     * this fragment.
     */
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * Built lazily on first use, because the factory needs amountDetailsUIStateCoordinator, and
     * that can only be resolved once the fragment is attached. The provider is keyed to this
     * fragment, so the factory runs only when no instance is stored yet, and a recreated view
     * reuses the existing view model.
     */
    private val amountDetailsViewModel: AmountDetailViewModel by lazy {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always returns AmountDetailViewModel, so it
                // only works for the one class requested below.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    AmountDetailViewModel(amountDetailsUIStateCoordinator) as T
            }
        )[AmountDetailViewModel::class.java]
    }

    /**
     * Hook from MoveMoneyBaseFragment; null app-bar emissions are skipped, so the bar keeps its
     * last setup.
     */
    override fun setObserveForAppBarInfo() {
        amountDetailsViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
            appBarInfo?.let { setupAppBar(appBarInfo) }
        }
    }

    /**
     * The keyboard is hidden before the base class handles the menu item, so navigating up never
     * leaves the soft input open.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        dismissKeyboard()
        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the keyboard while the view is still attached, before the base class stops the
     * fragment.
     */
    override fun onStop() {
        dismissKeyboard()
        super.onStop()
    }

    /**
     * prepare() runs before any observer is attached. LiveData hands its latest value to each
     * observer when it registers, so whatever prepare() has already set still reaches the UI. Text
     * watchers are added after the field observers are in place, and the tooltip host is assigned
     * last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        amountDetailsViewModel.prepare()
        setupOtherAmountTitle()
        setOnClickListenerForRegularPayment()
        setOnClickListenerForCurrentBalance()
        setOnClickListenerForLastStatementBalance()
        setOnClickListenerForMinimumPayment()
        setOnClickListenerForOtherAmount()
        setOnClickListenerForConfirmPaymentAmount()
        setObserveForAmountDetailsViewData()
        setObserveForAmountDetailsType()
        setObserveForOtherAmountFieldData()
        setObserveForPrincipalAmountFieldData()
        setObserveForConfirmationResult()
        setObserveForPayLoanDestination()
        setObserveForDisclaimerVisibility()
        setObserveForGoalReallocationWarning()
        setRadioGroupOnCheckChangedListener()
        setObserveForAmountToolTipViewData()
        setupOtherAmountEditText()
        setupPrincipalAmountEditText()
        binding.tooltipSelectPayment.tooltipHost = this
        binding.tooltipAdditionalPrincipal.tooltipHost = this
    }

    /**
     * Wires the custom-amount field so edits reach the view model as formatted text, and Enter
     * dismisses the keyboard.
     */
    private fun setupOtherAmountEditText() {
        val editText = binding.textInputOtherAmount.editText
        // Starts the field in the NORMAL feedback state with no message, before any view model
        // data arrives.
        binding.textInputOtherAmount.updateFeedback(FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, null)
        val otherAmountTextWatcher = object : TextWatcher {
            // The field's text as reduced by toNumberOnly just before the current edit, kept
            // across callbacks so onTextChanged can compare old and new.
            var previousValue = ""
            override fun afterTextChanged(s: Editable) {}
            // Captured on every change, before the text mutates, which is why it reads editText
            // rather than the s parameter.
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                previousValue = "${editText?.text}".toNumberOnly()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                editText?.let {
                    // This return leaves onTextChanged itself, because let is inline. Changes made
                    // while the field is unfocused, such as setText from the otherAmountFieldData
                    // observer, are therefore never sent back to the view model.
                    if (!editText.hasFocus()) return
                    // The watcher is detached while the view model is updated and the cursor
                    // moved, so any text written into this field in that window does not re-enter
                    // this callback.
                    editText.removeTextChangedListener(this)
                    val formattedText = it.text.toString().updateForAmountTextInputChange(previousValue)
                    // The field itself is not rewritten here; the text shown comes back through
                    // the otherAmountFieldData observer.
                    amountDetailsViewModel.setOtherAmount(formattedText)
                    // Puts the cursor after the last character, so typing always continues at the
                    // end of the amount.
                    binding.textInputOtherAmount.editText?.setSelection(binding.textInputOtherAmount.editText!!.text.toString().length)
                    editText.addTextChangedListener(this)
                }
            }
        }

        editText?.addTextChangedListener(otherAmountTextWatcher)
        // Only the key-up of Enter is consumed. It clears focus and hides the keyboard, while
        // Enter key-down and all other keys return false and pass through.
        editText?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                editText.clearFocus()
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else {
                false
            }
        }
    }

    /**
     * Same pattern as setupOtherAmountEditText, but edits go to setPrincipalAmount. Keep the two
     * in step when changing either.
     */
    private fun setupPrincipalAmountEditText() {
        val editText = binding.textInputAdditionalPrincipal.editText
        binding.textInputAdditionalPrincipal.updateFeedback(FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, null)
        val principalAmountTextWatcher = object : TextWatcher {
            var previousValue = ""
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Snapshot of the principal field before the edit, as the baseline for
                // updateForAmountTextInputChange.
                previousValue = "${editText?.text}".toNumberOnly()
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                editText?.let {
                    // Ignores programmatic changes made while the field is unfocused, such as
                    // those from setObserveForPrincipalAmountFieldData.
                    if (!editText.hasFocus()) return
                    // Detached during the update so that changes made inside this callback are not
                    // handled again by this watcher.
                    editText.removeTextChangedListener(this)
                    val formattedText = it.text.toString().updateForAmountTextInputChange(previousValue)
                    amountDetailsViewModel.setPrincipalAmount(formattedText)
                    // Keeps the cursor at the end after each edit.
                    binding.textInputAdditionalPrincipal.editText?.setSelection(binding.textInputAdditionalPrincipal.editText!!.text.toString().length)
                    editText.addTextChangedListener(this)
                }
            }
        }

        editText?.addTextChangedListener(principalAmountTextWatcher)
        // Enter key-up ends editing of the principal field; every other key event is left
        // unconsumed.
        editText?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                editText.clearFocus()
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else {
                false
            }
        }
    }

    /**
     * Used before the custom-amount radio is checked, so neither text field keeps focus or the
     * keyboard at that moment.
     */
    private fun clearTextInputFocus() {
        binding.apply {
            textInputOtherAmount.clearFocus()
            textInputAdditionalPrincipal.clearFocus()
        }
    }

    /**
     * Runs once, from onViewCreated. If the recurring-flow answer changes later, this title is not
     * updated.
     */
    private fun setupOtherAmountTitle() {
        if (amountDetailsViewModel.isTransactisRecurringFlow()) {
            binding.radioButtonOtherAmount.title = getString(R.string.fix_amount_title)
        } else {
            binding.radioButtonOtherAmount.title = getString(R.string.other_amount_title)
        }
    }

    /**
     * In the recurring flow the regular-payment subtitle is never written, so it keeps whatever
     * the layout set. The other two subtitles are overwritten on each emission and get null when
     * their text is absent.
     */
    private fun showRadioButtonSubTitle(amountDetailsViewData: AmountDetailsViewData) {
        if (!amountDetailsViewModel.isTransactisRecurringFlow()) {
            binding.radioButtonRegularPayment.subtitle = amountDetailsViewData.regularPaymentText?.toString(context)
        }

        binding.radioButtonCurrentBalance.subtitle = amountDetailsViewData.currentBalanceText?.toString(context)
        binding.radioButtonLastStatementBalance.subtitle = amountDetailsViewData.lastStatementBalanceText?.toString(context)
    }

    /**
     * Redraws the option list for each non-null view data; null emissions leave the screen as it
     * was.
     */
    private fun setObserveForAmountDetailsViewData() {
        amountDetailsViewModel.amountDetailsViewData.observe(viewLifecycleOwner) { amountDetailsViewData ->
            amountDetailsViewData ?: return@observe

            if (amountDetailsViewData.regularPaymentVisible) {
                binding.radioButtonRegularPayment.visibility = View.VISIBLE
                binding.dividerRegularPayment.visibility = View.VISIBLE
                // The regular-payment tooltip takes priority whenever that option is shown.
                binding.tooltipSelectPayment.tooltipMessage = getString(R.string.tooltip_body_regular_monthly_payment)
            } else {
                binding.radioButtonRegularPayment.visibility = View.GONE
                binding.dividerRegularPayment.visibility = View.GONE
                // When regular payment is hidden in the Transactis flow, this observer leaves the
                // tooltip alone, and setObserveForAmountToolTipViewData chooses it instead.
                if (!amountDetailsViewData.isTransactisFlow) {
                    binding.tooltipSelectPayment.tooltipMessage = getString(R.string.tooltip_body_credit_card)
                }
            }

            setRadioButtonVisibility(amountDetailsViewData)

            binding.layoutAdditionalPrincipal.visibility = if (amountDetailsViewData.additionalPrincipalVisible) View.VISIBLE else View.GONE

            showRadioButtonSubTitle(amountDetailsViewData)
            // The title is reset to the base string before the date is appended, so repeated
            // emissions do not add the date several times.
            binding.radioButtonLastStatementBalance.title = getString(R.string.last_statement_balance_title)
            // This check reads the flow from the view model, not from the view data's own
            // isTransactisFlow flag used above.
            if (amountDetailsViewModel.isTransactisFlow() &&
                !amountDetailsViewModel.isTransactisRecurringFlow()
            ) {
                binding.radioButtonLastStatementBalance.title = binding.radioButtonLastStatementBalance.title + " " +
                        amountDetailsViewData.lastStatementDate?.toString(
                            context
                        )
            }

            binding.radioButtonMinimumPayment.subtitle = amountDetailsViewData.minimumPaymentText?.toString(context)

            // Rebuilt after the radio options so the details rows match the same emission.
            setupPaymentDetailsView(amountDetailsViewData)
        }
    }

    /**
     * Clears the container first, so each emission shows at most two rows, in the order payment
     * due then last payment, with no duplicates from earlier emissions.
     */
    private fun setupPaymentDetailsView(amountDetailsViewData: AmountDetailsViewData) {
        binding.layoutPaymentDetails.removeAllViews()
        // Content description joins title and message with one space; for example, title "Due" and
        // message "5th" give "Due 5th".
        amountDetailsViewData.paymentDueProperty?.let { propertyBinder ->
            val contentDescription =
                "${propertyBinder.titleText.toString(context)} ${propertyBinder.messageText.toString(context)}"
            binding.layoutPaymentDetails.addView(
                TransactionDetailsPropertyItemView.Builder(requireContext())
                    .title(propertyBinder.titleText.toString(context))
                    .message(propertyBinder.messageText.toString(context))
                    .contentDescription(contentDescription)
                    .build()
            )
        }

        // Added after the payment-due row, so it always appears below it when both exist.
        amountDetailsViewData.lastPaymentProperty?.let { propertyBinder ->
            val contentDescription =
                "${propertyBinder.titleText.toString(context)} ${propertyBinder.messageText.toString(context)}"
            binding.layoutPaymentDetails.addView(
                TransactionDetailsPropertyItemView.Builder(requireContext())
                    .title(propertyBinder.titleText.toString(context))
                    .message(propertyBinder.messageText.toString(context))
                    .contentDescription(contentDescription)
                    .build()
            )
        }
    }

    /**
     * Each option's radio button and its divider are shown or hidden together, so no divider is
     * left behind a hidden option.
     */
    private fun setRadioButtonVisibility(amountDetailsViewData: AmountDetailsViewData) {
        if (amountDetailsViewData.currentBalanceVisible) {
            binding.radioButtonCurrentBalance.visibility = View.VISIBLE
            binding.dividerCurrentBalance.visibility = View.VISIBLE
        } else {
            binding.radioButtonCurrentBalance.visibility = View.GONE
            binding.dividerCurrentBalance.visibility = View.GONE
        }

        if (amountDetailsViewData.lastStatementBalanceVisible) {
            binding.radioButtonLastStatementBalance.visibility = View.VISIBLE
            binding.dividerLastStatementBalance.visibility = View.VISIBLE
        } else {
            binding.radioButtonLastStatementBalance.visibility = View.GONE
            binding.dividerLastStatementBalance.visibility = View.GONE
        }

        if (amountDetailsViewData.minimumPaymentVisible) {
            binding.radioButtonMinimumPayment.visibility = View.VISIBLE
            binding.dividerMinimumPayment.visibility = View.VISIBLE
        } else {
            binding.radioButtonMinimumPayment.visibility = View.GONE
            binding.dividerMinimumPayment.visibility = View.GONE
        }
    }

    /**
     * Used for NOT_SELECTED. It unchecks all five options and hides the custom-amount field
     * directly, rather than relying on the radio-group listener.
     */
    private fun deselectAll() {
        binding.radioButtonRegularPayment.setChecked(false)
        binding.radioButtonCurrentBalance.setChecked(false)
        binding.radioButtonLastStatementBalance.setChecked(false)
        binding.radioButtonMinimumPayment.setChecked(false)
        binding.radioButtonOtherAmount.setChecked(false)
        binding.layoutTextFieldOtherAmount.visibility = View.GONE
    }

    /**
     * Both the click listener and the amountDetailsType observer call these select methods. The
     * isChecked guard makes the second call do nothing, so no extra check-change event fires.
     */
    private fun selectRegularPayment() {
        if (!binding.radioButtonRegularPayment.isChecked) {
            binding.radioButtonRegularPayment.setChecked(true)
        }
    }

    private fun selectCurrentBalance() {
        if (!binding.radioButtonCurrentBalance.isChecked) {
            binding.radioButtonCurrentBalance.setChecked(true)
        }
    }

    private fun selectLastStatementBalance() {
        if (!binding.radioButtonLastStatementBalance.isChecked) {
            binding.radioButtonLastStatementBalance.setChecked(true)
        }
    }

    private fun selectMinimumPayment() {
        if (!binding.radioButtonMinimumPayment.isChecked) {
            binding.radioButtonMinimumPayment.setChecked(true)
        }
    }

    /**
     * Focus is cleared only when the option changes to checked, so clicking an already-checked
     * custom-amount option keeps the user's typing focus.
     */
    private fun selectOtherAmount() {
        if (!binding.radioButtonOtherAmount.isChecked) {
            clearTextInputFocus()
            binding.radioButtonOtherAmount.setChecked(true)
        }
    }

    /**
     * Only asks the view model to confirm. The outcome arrives later through
     * setObserveForConfirmationResult.
     */
    private fun setOnClickListenerForConfirmPaymentAmount() {
        binding.amountLowerDrawer.rightButtonOnClickListener = View.OnClickListener {
            amountDetailsViewModel.confirmAmountDetails()
        }
    }

    /**
     * The view model is told about the choice first, then the radio is checked locally so the UI
     * responds without waiting for the observer.
     */
    private fun setOnClickListenerForRegularPayment() {
        binding.radioButtonRegularPayment.setOnClickListener {
            amountDetailsViewModel.selectPaymentAmountType(AmountDetailsType.REGULAR_AMOUNT)
            selectRegularPayment()
        }
    }

    private fun setOnClickListenerForCurrentBalance() {
        binding.radioButtonCurrentBalance.setOnClickListener {
            amountDetailsViewModel.selectPaymentAmountType(AmountDetailsType.CURRENT_BALANCE)
            selectCurrentBalance()
        }
    }

    private fun setOnClickListenerForLastStatementBalance() {
        binding.radioButtonLastStatementBalance.setOnClickListener {
            amountDetailsViewModel.selectPaymentAmountType(AmountDetailsType.LAST_STATEMENT_BALANCE)
            selectLastStatementBalance()
        }
    }

    private fun setOnClickListenerForMinimumPayment() {
        binding.radioButtonMinimumPayment.setOnClickListener {
            amountDetailsViewModel.selectPaymentAmountType(AmountDetailsType.MINIMUM_PAYMENT)
            selectMinimumPayment()
        }
    }

    private fun setOnClickListenerForOtherAmount() {
        binding.radioButtonOtherAmount.setOnClickListener {
            amountDetailsViewModel.selectPaymentAmountType(AmountDetailsType.OTHER_AMOUNT)
            selectOtherAmount()
        }
    }

    /**
     * A non-null warning shows the layout with its text. Null hides it, so clearing the warning in
     * the view model removes it from the screen.
     */
    private fun setObserveForGoalReallocationWarning() {
        amountDetailsViewModel.goalReallocationWarning.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.layoutGoalReallocationWarning.visibility = View.VISIBLE
                binding.textGoalReallocation.text = it.toString(context)
            } else {
                binding.layoutGoalReallocationWarning.visibility = View.GONE
            }
        }
    }

    /**
     * Writes view-model-formatted text back into the principal field. Feedback is ERROR only when
     * the result is an error and showError is set. Otherwise it is NORMAL but still carries any
     * message, so non-error hints stay visible.
     */
    private fun setObserveForPrincipalAmountFieldData() {
        amountDetailsViewModel.principalAmountFieldData.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.textInputAdditionalPrincipal.editText?.setText(it.amountValueText.toString(context))
            if (it.amountValueResultText?.isError == true && it.showError) {
                binding.textInputAdditionalPrincipal.updateFeedback(
                    FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
                    it.amountValueResultText?.textFieldMessageString?.toString(context)
                )
            } else {
                binding.textInputAdditionalPrincipal.updateFeedback(
                    FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL,
                    it.amountValueResultText?.textFieldMessageString?.toString(context)
                )
            }
        }
    }

    private fun setObserveForDisclaimerVisibility() {
        amountDetailsViewModel.disclaimerVisibility.observe(viewLifecycleOwner) { show ->
            binding.layoutPaymentDisclaimer.visibility = show.toVisibility()
        }
    }

    /**
     * Mirrors the principal observer, but in the non-error case it passes null for both type and
     * message, so no hint text is kept for the custom amount.
     */
    private fun setObserveForOtherAmountFieldData() {
        amountDetailsViewModel.otherAmountFieldData.observe(viewLifecycleOwner) {
            it ?: return@observe
            binding.textInputOtherAmount.editText?.setText(it.amountValueText.toString(context))
            if (it.amountValueResultText?.isError == true && it.showError) {
                binding.textInputOtherAmount.updateFeedback(
                    FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR,
                    it.amountValueResultText?.textFieldMessageString?.toString(context)
                )
            } else {
                binding.textInputOtherAmount.updateFeedback(null, null)
            }
        }
    }

    /**
     * buildListItem comes from the base fragment. The click only navigates when details and its
     * navigationID are both non-null; otherwise tapping does nothing.
     */
    private fun setObserveForPayLoanDestination() {
        amountDetailsViewModel.payOffLoanViewData.observe(viewLifecycleOwner) { details ->
            buildListItem(binding.payLoanLink, details, StringResource(R.string.cd_view)) {
                details?.navigationID?.let { navigationID -> navigateToDestination(navigationID) }
            }
        }
    }

    /**
     * Null emissions are skipped by the elvis return. Each listed type checks its matching radio,
     * and NOT_SELECTED clears every option.
     */
    private fun setObserveForAmountDetailsType() {
        amountDetailsViewModel.amountDetailsType.observe(viewLifecycleOwner) {
            when (it ?: return@observe) {
                AmountDetailsType.REGULAR_AMOUNT -> selectRegularPayment()
                AmountDetailsType.OTHER_AMOUNT -> selectOtherAmount()
                AmountDetailsType.CURRENT_BALANCE -> selectCurrentBalance()
                AmountDetailsType.LAST_STATEMENT_BALANCE -> selectLastStatementBalance()
                AmountDetailsType.MINIMUM_PAYMENT -> selectMinimumPayment()
                AmountDetailsType.NOT_SELECTED -> deselectAll()
            }
        }
    }

    /**
     * Only acts in the Transactis flow; elsewhere the tooltip text is set by the
     * amountDetailsViewData observer. Loans take priority over the recurring flag: loan and
     * recurring gives the auto-pay text, loan alone gives the ALS text, recurring alone gives the
     * recurring text, and anything else gives the one-time text.
     */
    private fun setObserveForAmountToolTipViewData() {
        amountDetailsViewModel.amountToolTipViewData.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it.transactisFlow) {
                binding.tooltipSelectPayment.tooltipMessage = when {
                        it.isLoan -> {
                            if (it.recurringPayment) getAutoPayALSTooltip() else getALSPaymentInformation()
                        }
                        it.recurringPayment -> {
                            getRecurringPaymentInformation()
                        }
                        else -> {
                            getOneTimePaymentInformation()
                        }
                    }
            }
        }
    }

    /**
     * Runs on every check change in the group and ignores its arguments. The custom-amount field
     * is visible exactly while that radio is checked.
     */
    private fun setRadioGroupOnCheckChangedListener() {
        binding.radioGroupPaymentType.setOnCheckedChangeListener { radioGroup, checkId ->
            binding.layoutTextFieldOtherAmount.visibility = if (binding.radioButtonOtherAmount.isChecked) View.VISIBLE else View.GONE
        }
    }

    /**
     * Success pops this screen. A failure with errorDetail shows an alert, and a failure without
     * it changes nothing on screen.
     */
    private fun setObserveForConfirmationResult() {
        amountDetailsViewModel.confirmationResult.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it.success) {
                popSelf()
            } else {
                it.errorDetail?.let { error ->
                    showAlert(DialogViewData(error.title, error.message, error.title, error.positiveButtonText))
                }
            }
        }
    }

    /**
     * Does nothing when the fragment has no context. The dialog cannot be cancelled, so it closes
     * only through its single button, and it is tagged "CONFIRM_EXIT" in the child manager.
     */
    private fun showAlert(viewData: DialogViewData) {
        context?.let { nonNullContext ->
            val builder = TorreVio.Builder(nonNullContext)
            builder.setTitle(viewData.title.toString(nonNullContext))
            builder.setMessage(viewData.message.toString(nonNullContext))
            builder.cancelable = false
            // add a button
            builder.addButtonText(viewData.closeButtonTitle.toString(nonNullContext)) { _, _ ->
            }

            builder.build().show(
                childFragmentManager,
                "CONFIRM_EXIT"
            )
        }
    }

    /**
     * Two resource lines are appended in order, each run through boldPartialText with a second
     * string. The second line reuses the bold phrase of the one-time tooltip's fourth line.
     */
    private fun getALSPaymentInformation(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(
                (getString(R.string.amount_tool_tip_description_text_als_line_1)).boldPartialText(
                    getString(R.string.regular_payment)
                )
            )
            append(
                (getString(R.string.amount_tool_tip_description_text_als_line_2)).boldPartialText(
                    getString(R.string.amount_tool_tip_description_text_line_4_bold_text)
                )
            )
        }
    }

    /**
     * Four lines, each paired with its own bold-text resource. This code adds no separators, so
     * any spacing between lines must come from the strings.
     */
    private fun getOneTimePaymentInformation(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(
                (getString(R.string.amount_tool_tip_description_text_line_1)).boldPartialText(
                    getString(R.string.amount_tool_tip_description_text_line_1_bold_text)
                )
            ).append(
                (getString(R.string.amount_tool_tip_description_text_line_2)).boldPartialText(
                    getString(R.string.amount_tool_tip_description_text_line_2_bold_text)
                )
            )
            append(
                (getString(R.string.amount_tool_tip_description_text_line_3)).boldPartialText(
                    getString(R.string.amount_tool_tip_description_text_line_3_bold_text)
                )
            )
            append(
                (getString(R.string.amount_tool_tip_description_text_line_4)).boldPartialText(
                    getString(R.string.amount_tool_tip_description_text_line_4_bold_text)
                )
            )
        }
    }

    /**
     * The first two lines both pass regular_payment. The third passes fix_amount_title, the same
     * string used as the custom-amount title in the recurring flow.
     */
    private fun getAutoPayALSTooltip(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(
                (getString(R.string.amount_tool_tip_auto_pay_als_line_1)).boldPartialText(
                    getString(R.string.regular_payment)
                )
            ).append(
                (getString(R.string.amount_tool_tip_auto_pay_als_line_2)).boldPartialText(
                    getString(R.string.regular_payment)
                )
            )

            append(
                (getString(R.string.amount_tool_tip_auto_pay_als_line_3)).boldPartialText(
                    getString(R.string.fix_amount_title)
                )
            )
        }
    }

    /**
     * Three lines, each paired with its matching bold-text resource and appended in order with no
     * added separators.
     */
    private fun getRecurringPaymentInformation(): SpannableStringBuilder {
        return SpannableStringBuilder().apply {
            append(
                (getString(R.string.recurring_amount_tool_tip_description_text_line_1)).boldPartialText(
                    getString(R.string.recurring_amount_tool_tip_description_text_line_1_bold_text)
                )
            )
            append(
                (getString(R.string.recurring_amount_tool_tip_description_text_line_2)).boldPartialText(
                    getString(R.string.recurring_amount_tool_tip_description_text_line_2_bold_text)
                )
            )
            append(
                (getString(R.string.recurring_amount_tool_tip_description_text_line_3)).boldPartialText(
                    getString(R.string.recurring_amount_tool_tip_description_text_line_3_bold_text)
                )
            )
        }
    }
}
