/*
 * Second activation step: takes the card's expiry as four digits, shown as MM/YY by a TextWatcher,
 * and sends it with the card number passed from the first step. ActivateCardFlowViewModel is
 * shared across the cm_activate_card_flow graph and reports back through flows. Some error codes
 * pop back to the number step, which reads the same code from the replay cache. On success, the
 * selected card in CardDetailViewModel is marked activated and, for onboarding entry, the
 * completion is recorded. A bottom sheet tagged PIN or NO_PIN is then shown, and dismissing it
 * navigates to change PIN or set up PIN depending on that tag.
 */
package com.brarario.feature.cardmanagement.ui.carddetails.activatecard

import viewbinding.viewBinding
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.brarario.core.contract.accounts.models.Account
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardCompletionType
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardItem
import com.brarario.core.contract.marketing.mmtonboard.model.MMTOnboardTask
import com.brarario.core.contract.marketing.mmtonboard.viewmodel.MMTOnboardViewModel
import com.brarario.core.marketing.analytics.contracts.AnalyticsProviding
import com.brarario.core.marketing.analytics.models.AnalyticsRequest
import com.brarario.core.marketing.momentum.providers.recordTaskAnalytics
import com.brarario.feature.cardmanagement.R
import com.brarario.feature.cardmanagement.analytics.CMAnalyticAction
import com.brarario.feature.cardmanagement.analytics.CMAnalyticState
import com.brarario.feature.cardmanagement.databinding.FragmentActivateCardExpirationBinding
import com.brarario.feature.cardmanagement.ui.carddetails.activatecard.viewModel.ActivateCardFlowViewModel
import com.brarario.feature.cardmanagement.ui.carddetails.lockunlock.BaseFragment
import com.brarario.feature.cardmanagement.ui.carddetails.loststolen.viewModel.CardDetailViewModel
import com.brarario.feature.cardmanagement.ui.landing.CMLandingViewModel
import kotlinx.coroutines.launch
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout

private const val CHAR_SLASH = "/"
private const val CHAR_COUNT_ONE = 1
/**
 * Equal to the sheet tags used in showConfirmationDialog, onContentViewLoaded and onDismissed,
 * which use the literals directly. A change here has to be made there as well.
 */
const val TAG_PIN = "PIN"
const val TAG_NO_PIN = "NO_PIN"

class ActivateCardExpirationFragment :
    BaseFragment(R.layout.fragment_activate_card_expiration),
    FTDSBottomSheetListener {
    private val binding: FragmentActivateCardExpirationBinding by viewBinding(FragmentActivateCardExpirationBinding::bind)
    /**
     * Same instance the number step created with its factory, because both ask for it from the
     * cm_activate_card_flow graph.
     */
    private val activateCardFlowVM: ActivateCardFlowViewModel by navGraphViewModels(R.id.cm_activate_card_flow)
    /**
     * Activity-scoped and created on first use, so onboarding state outlives this flow.
     */
    private val mmtOnboardViewModel: MMTOnboardViewModel by lazy {
        ViewModelProvider(requireActivity())[MMTOnboardViewModel::class.java]
    }
    private val cardDetailViewModel: CardDetailViewModel by navGraphViewModels(R.id.cm_card_navigation)
    /**
     * Owned by the grandparent fragment. requireParentFragment throws IllegalStateException if
     * this fragment is not nested two levels deep.
     */
    private val cmLandingViewModel: CMLandingViewModel by viewModels(ownerProducer = { requireParentFragment().requireParentFragment() })
    private val analyticsState: CMAnalyticState = CMAnalyticState.CARD_ACTIVATE
    /**
     * The single onboarding task that both the success path and onResume report against.
     */
    private val mmtOnboardTask = MMTOnboardTask(
        MMTOnboardItem.DEBIT_CARD_ACTIVATED,
        null,
    )

    /**
     * Builds an Account only when the card view model has an account id, otherwise null.
     */
    private fun getAccount(): Account? = cardDetailViewModel.accountID?.let { Account(it) }
    private fun getAnalytics(): AnalyticsProviding = activateCardFlowVM.analytics

    private val args: ActivateCardExpirationFragmentArgs by navArgs()

    /**
     * Holds the digits only, without the slash, so its length counts digits.
     */
    private var currentDateEntry: String = ""
    /**
     * Cursor position captured before each edit. Used to place the cursor after a slash is
     * removed.
     */
    private var currentSelection = 0

    private val dateChangeListener = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            // Every edit starts by showing the invalid-date message. afterTextChanged clears it
            // only for a valid four-digit entry.
            currentSelection = binding.textInputEditTextCardExpiration.selectionStart
            binding.textInputLayoutCardExpiration.feedbackText = getString(R.string.activate_card_invalid_expiration_date)
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // For example "12/2" becomes "122".
            s?.let { currentDateEntry = it.toString().replace("/", "") }
            // A single digit may be a month that needs a leading zero. updateMonthValue calls
            // setText, which runs this watcher again.
            if (currentDateEntry.length == 1) updateMonthValue(currentDateEntry)
        }

        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // Four digits with no slash get one after the month: "1225" becomes "12/25", with
                // the cursor at the end. The resulting re-entry finds the slash already there and
                // stops.
                if (currentDateEntry.length == 4 && !it.contains("/")) {
                    val stringBuilder = StringBuilder(it.toString()).insert(2, "/")
                    binding.textInputEditTextCardExpiration.setText(stringBuilder)
                    binding.textInputEditTextCardExpiration.setSelection(binding.textInputEditTextCardExpiration.length())
                } else if (currentDateEntry.length < 4 && it.contains("/")) {
                    val newString = it.toString().replace("/", "")
                    binding.textInputEditTextCardExpiration.setText(newString)
                    binding.textInputEditTextCardExpiration.setSelection((currentSelection - 1).coerceAtLeast(0))
                }
                // checks if date is valid to clear error text
                if (currentDateEntry.length == 4 &&
                    activateCardFlowVM.validateDateEntry(currentDateEntry)
                ) {
                    binding.textInputLayoutCardExpiration.feedbackText = ""
                } else {
                    binding.textInputLayoutCardExpiration.feedbackText =
                        getString(R.string.activate_card_invalid_expiration_date)
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupLayout()
        setupObservers()
    }

    private fun setupLayout() {
        binding.textInputEditTextCardExpiration.addTextChangedListener(dateChangeListener)
        binding.buttonActivateCard.setOnClickListener {
            // The request is sent only when validateExpirationCharCount accepts the digits, and it
            // receives them without the slash. Otherwise the tap does nothing.
            if (activateCardFlowVM.validateExpirationCharCount(currentDateEntry)) {
                activateCardFlowVM.activateCardRequest(
                    args.cardNumber,
                    currentDateEntry,
                )
            }
        }
        binding.cancelBtn.setOnClickListener {
            // Entry from the feature link closes the whole card-management flow through the
            // grandparent's controller. Otherwise it pops back to cmManageCardActions and keeps
            // that screen (inclusive is false).
            if (cmLandingViewModel.isFromFeatureLinkActivateCard) {
                parentFragment?.parentFragment?.findNavController()?.let { navController ->
                    navController.navigate(R.id.cm_close_cm_flow)
                }
            } else {
                findNavController().popBackStack(R.id.cmManageCardActions, false)
            }
        }
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // These three codes belong to the card number, so the screen pops back to the number
            // step, which shows them. Any other code is ignored here.
            activateCardFlowVM.activateCardError.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect { errorCode ->
                when(errorCode) {
                    "CARD_NOT_FOUND",
                    "NOT_LAST_SIX_DIGITS",
                    "CLOSED_CARD_SIX_DIGITS" -> this@ActivateCardExpirationFragment.findNavController().popBackStack()
                    else -> null
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emitted string resource id replaces the field's feedback text.
            activateCardFlowVM.expirationFeedBackTextValue
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { resId ->
                    binding.textInputLayoutCardExpiration.feedbackText = getString(resId)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Always sets the ERROR feedback type. A null id clears the text but leaves the type
            // as ERROR.
            activateCardFlowVM.expiryFieldErrorResId
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { resId ->
                    binding.textInputLayoutCardExpiration.feedbackType = FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
                    binding.textInputLayoutCardExpiration.feedbackText = resId?.let { getString(it) } ?: ""
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each dialog event is shown only when getContentIfNotHandled returns it.
            activateCardFlowVM.onError
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { showDialogOnceEvent ->
                    showDialogOnceEvent.getContentIfNotHandled()?.let { event ->
                        showDialog(event)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            activateCardFlowVM.navigateToManageCards
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    // Pops up to and including the number step, so whatever screen opened the
                    // activation flow is on top again.
                    this@ActivateCardExpirationFragment.findNavController()
                        .popBackStack(R.id.cmActivateCardNumberFragment, true)
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            activateCardFlowVM.onCardActivateSuccess
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { isPinSet ->
                    handleActivateCardSuccess(isPinSet)
                }
        }
        // A null loading value counts as not loading.
        activateCardFlowVM.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true) {
                showProgress()
            } else {
                hideProgress()
            }
        }
    }

    /**
     * Onboarding completion and its CARD_ACTIVATED analytics are recorded only when the flow was
     * entered from the onboarding link. The card is marked activated and the sheet shown in every
     * case.
     */
    private fun handleActivateCardSuccess(isPinSet: Boolean) {
        if (cmLandingViewModel.isFromFeatureLinkOnboardingActivateCard) {
            mmtOnboardViewModel.recordCompletion(mmtOnboardTask, MMTOnboardCompletionType.REALTIME, getAccount())
            val mmtActivateCardAnalyticsRequest =
                AnalyticsRequest(
                    analyticsState,
                    CMAnalyticAction.CARD_ACTIVATED,
                )
            mmtOnboardViewModel.recordTaskAnalytics(mmtOnboardTask, getAccount(), getAnalytics(), mmtActivateCardAnalyticsRequest)
        }
        cardDetailViewModel.onSelectedCardActivated()
        showConfirmationDialog(isPinSet)
    }

    private fun showProgress() {
        showProgressDialog()
        // Both buttons are locked while a request is in flight, so it cannot be sent twice or left
        // by cancelling mid-request.
        binding.buttonActivateCard.isEnabled = false
        binding.cancelBtn.isEnabled = false
    }

    private fun hideProgress() {
        hideProgressDialog()
        binding.buttonActivateCard.isEnabled = true
        binding.cancelBtn.isEnabled = true
    }

    private fun showConfirmationDialog(isPinSet: Boolean) {
        // The header icon is set only when a PIN already exists. The sheet's body comes from the
        // confirmation layout and is filled in onContentViewLoaded.
        val options =
            FTDSBottomSheetOptions.Builder(
                requireContext(),
                headerRightIconDrawable = if (isPinSet) 2131231364 else null,
                titleText = getString(R.string.success),
                contentViewResId = R.layout.layout_activate_card_submit_confirmation,
            ).build()
        val dialogFragment =
            FTDSBottomSheetDialogFragment.newInstance(
                options,
            )
        // The tag records the PIN state for onContentViewLoaded and onDismissed, which read it
        // back from the dialog.
        dialogFragment.show(childFragmentManager, if (isPinSet) "PIN" else "NO_PIN")
    }

    override fun onContentViewLoaded(
        view: View,
        dialog: FTDSBottomSheetDialogFragment,
    ) {
        // Drops the first two characters of the card number: for a value of "123456" the message
        // shows "3456".
        val result = args.cardNumber.substring(2, args.cardNumber.length)
        // PIN means an existing PIN, so the text offers a PIN change; NO_PIN offers setting one
        // up.
        if (dialog.tag == "PIN") {
            view
                .findViewById<TextView>(R.id.confirmationText)
                ?.setText(getString(R.string.activate_card_ready_for_use_previous_pin, result))
            view
                .findViewById<TextView>(R.id.setUpPinBtn)
                ?.setText(getString(R.string.feature_name_change_pin))
        } else {
            view
                .findViewById<TextView>(R.id.confirmationText)
                ?.setText(getString(R.string.activate_card_now_active_set_pin, result))
            view
                .findViewById<TextView>(R.id.setUpPinBtn)
                ?.setText(getString(R.string.setup_pin))
        }
        // The button only dismisses. The navigation itself happens in onDismissed.
        view
            .findViewById<Button>(R.id.setUpPinBtn)
            ?.setOnClickListener { dialog.dismiss() }
    }

    override fun onResume() {
        super.onResume()
        val mmtActivateCardAnalyticsRequest =
            AnalyticsRequest(
                analyticsState,
            )
        // Reports the activate-card screen view on every resume, with no action. Entry through
        // onboarding is not required here.
        mmtOnboardViewModel.recordTaskAnalytics(mmtOnboardTask, getAccount(), getAnalytics(), mmtActivateCardAnalyticsRequest)
    }

    override fun onRightIconClicked(dialog: FTDSBottomSheetDialogFragment) {
        // Dismissing through the icon also reaches onDismissed, so it leads to the same navigation
        // as the button.
        dialog.dismiss()
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        // Every dismissal reported here navigates, chosen by the sheet's tag.
        if(dialog.tag == "PIN")
            navigateToChangePin()
        else
            navigateToSetupPin()
    }

    private fun navigateToChangePin() {
        findNavController().navigate(R.id.action_cmActivateCardExpirationFragment_to_cm_change_pin_flow, null, null)
    }

    private fun navigateToSetupPin() {
        findNavController().navigate(R.id.action_cmActivateCardExpirationFragment_to_cmSetUpPinFragment, null, null)
    }

    /**
     * Update the text of month 2 - 9 with leading zero as we auto complete it.
     *
     * @param singleMonthEntry single value entered representing a month greater than one.
     */
    fun updateMonthValue(singleMonthEntry: String) {
        // Months 0 and 1 are left alone, since they may begin 01–12. 2 through 9 can only be
        // single-digit months, so "5" is rewritten through the leading-zero string and the cursor
        // moves to the end.
        val month = Integer.parseInt(singleMonthEntry)
        if (month in 2..9) {
            binding.textInputEditTextCardExpiration.setText(getString(R.string.activate_card_month_leading_zero, singleMonthEntry))
            binding.textInputEditTextCardExpiration.setSelection(binding.textInputEditTextCardExpiration.length())
        }
    }
}
