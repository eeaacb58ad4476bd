/*
 * Drives the screen for editing an existing payee, keeping its form fields in two-way sync with a
 * PayeeModifyViewModel scoped to the payee-modify navigation graph. User edits flow out through
 * one PayeeTextWatcher per field into the view model's setters; view-model values flow back
 * through LiveData observers that write into the fields with the watcher detached, so an update
 * does not echo back. Observers also handle address-section visibility, button state, the loading
 * overlay, validation errors, alerts, the exit confirmation and the success sheet. Observers are
 * registered before the watchers are created, which only works because LiveData delivers nothing
 * until the view lifecycle is started.
 */
package com.brarario.feature.movemoney.fragments.manage.payees

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import appbar.FTDSAppBarHost
import com.brarario.core.authnetwork.AuthApplication
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmPayeeModifyBinding
import com.brarario.feature.movemoney.enums.PayeeValidationError
import com.brarario.feature.movemoney.enums.PopUpAlertType
import com.brarario.feature.movemoney.fragments.ConfirmCancellable
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.network.MoveMoneyRepository
import com.brarario.feature.movemoney.network.PayeeRepository
import com.brarario.feature.movemoney.repository.ModifyPayeeInteractor
import com.brarario.feature.movemoney.viewmodel.manage.payees.PayeeModifyViewModel
import com.brarario.feature.movemoney.viewmodel.manage.payees.viewdata.PayeeValidationErrorViewData
import com.brarario.feature.movemoney.viewmodel.transfer.amount.objects.CloseOnEnterKeyListener
import com.brarario.feature.movemoney.viewmodel.transfer.amount.objects.PayeeTextWatcher
import com.brarario.feature.movemoney.viewmodel.transfer.review.viewdata.BottomDrawerViewData
import app.torrevio.TorreVio
import dropdown.FTDSDropdown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import models.sheet.FTDSBottomSheetOptions
import sheet.FTDSBottomSheetDialogFragment
import sheet.FTDSBottomSheetListener
import textinput.FTDSTextInputLayout
import tooltip.TooltipHost
import viewbinding.viewBinding

/**
 * Acts as its own bottom-sheet listener and tooltip host, so the success sheet's content and the
 * nickname and zip tooltips call back into this fragment.
 */
class PayeeModifyFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_payee_modify),
    ConfirmCancellable, FTDSBottomSheetListener, TooltipHost {
    companion object {
        /**
         * Dialog tag passed when the success bottom sheet is shown from setObserveForPayeeAdd.
         */
        const val ADD_PAYEE_SUCCESS_SHEET_TAG = "ADD_PAYEE_SUCCESS_SHEET"

    }

    private val binding by viewBinding(FragmentMmPayeeModifyBinding::bind)
    /**
     * navGraphViewModels keeps one instance per back-stack entry of mm_payee_modify_navigation, so
     * every destination in that graph, including the confirm-address screen, shares this view
     * model and its field values. The factory runs only when that graph has no instance yet.
     */
    private val payeeModifyViewModel by navGraphViewModels<PayeeModifyViewModel>(
        R.id.mm_payee_modify_navigation
    ) {
        // Builds the dependency chain by hand: the error resolver feeds the interactor, and the
        // interactor plus a new MoveMoneyRepository go into the view model. The unchecked cast
        // holds because this factory is only ever asked for PayeeModifyViewModel.
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Precondition: the application must be an AuthApplication, or this cast throws
                // when the view model is first created.
                val application = requireActivity().application as AuthApplication
                val payeeRepository = PayeeRepository()
                // SupervisorJob keeps one failed child coroutine in this scope from cancelling the
                // others.
                val errorResolver = ErrorMessageResolver(
                    CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    NetworkErrorReader(application.applicationContext)
                )
                val interactor = ModifyPayeeInteractor(errorResolver, payeeRepository)
                return PayeeModifyViewModel(interactor, MoveMoneyRepository()) as T
            }
        }
    }
    /**
     * Holds the latest success view data so onContentViewLoaded can fill the sheet body, which is
     * inflated after the sheet is requested. A null emission clears it.
     */
    private var bottomSheetViewData: BottomDrawerViewData? = null

    /**
     * Stays null until cancelConfirmationViewData emits. Until then the exit menu item is consumed
     * but shows nothing.
     */
    private var cancelDialog: TorreVio? = null

    /**
     * Each watcher is assigned in its setup method and read by the matching observer. Any path
     * that touches a watcher before onViewCreated finishes would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var textWatcherAccountNumber: PayeeTextWatcher

    private lateinit var textWatcherAptSuite: PayeeTextWatcher

    private lateinit var textWatcherCity: PayeeTextWatcher

    private lateinit var textWatcherConfirmAccountNumber: PayeeTextWatcher

    private lateinit var textWatcherName: PayeeTextWatcher

    private lateinit var textWatcherNicknameForEdit: PayeeTextWatcher

    private lateinit var textWatcherStreetAddress: PayeeTextWatcher

    private lateinit var textWatcherVerificationZipCode: PayeeTextWatcher

    private lateinit var textWatcherZipCode: PayeeTextWatcher


    /**
     * Returns childFragmentManager, so anything shown through this host is owned by this fragment
     * and goes away with it.
     */
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    override fun onCanceled(dialog: FTDSBottomSheetDialogFragment) {
        super.onCanceled(dialog)
    }

    /**
     * Called when the success sheet inflates item_view_mm_transfer_complete. The body text comes
     * from bottomSheetViewData, which setObserveForPayeeAdd sets before requesting the sheet; if
     * it is null, the layout's default text stays.
     */
    override fun onContentViewLoaded(v: View, dialog: FTDSBottomSheetDialogFragment) {
        bottomSheetViewData?.also { data ->
            val bodyMessageView = v.findViewById<TextView>(R.id.transfer_complete_text_view)
            bodyMessageView.text = data.bodyText.toString(context)
        }

        // The Done button only dismisses the sheet; leaving the flow already happened when the
        // sheet was shown.
        val buttonDone = v.findViewById<Button>(R.id.buttonReturnToDashboard)
        buttonDone.setOnClickListener {
            dialog.dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every fragment creation, but the graph-scoped view model may already hold state
        // from an earlier instance of this screen.
        payeeModifyViewModel.prepare()
    }

    override fun onDismissed(dialog: FTDSBottomSheetDialogFragment) {
        super.onDismissed(dialog)
    }

    override fun onLeftIconClicked(fragment: FTDSBottomSheetDialogFragment) {
        super.onLeftIconClicked(fragment)
    }

    /**
     * The exit item always returns true (handled), even when cancelDialog is still null and
     * nothing appears.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.mmExitFlow) {
            cancelDialog?.show(childFragmentManager, "CONFIRM_EXIT")
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onRightIconClicked(fragment: FTDSBottomSheetDialogFragment) {
        super.onRightIconClicked(fragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the app-bar observer can be attached before its data
        // is produced.
        payeeModifyViewModel.prepareAppBarInfo()
        // Observer registration comes first even though the watcher fields are set below. Values
        // reach these observers only once viewLifecycleOwner is started, after this method
        // returns, when every watcher exists.
        setObserveForName()
        setObserveForAccountNumber()
        setObserveForConfirmAccountNumber()
        setObserveForStreetAddress()
        setObserveForAptSuite()
        setObserveForCity()
        setObserveForStateAddress()
        setObserveForVerificationZipCode()
        setObserveForZipCode()
        setObserveForNickname()
        setObserveForNameIsEditable()
        setObserveForAddressVisibility()
        setObserveForConfirmationAccountNumberVisibility()
        setObserveForAccountNumbersMatch()
        setObserveForLoadingIndicatorVisibility()
        setObserveForAlertViewDialogViewData()
        setObserveForAccountNumberAlertViewDialogViewData()
        setObserveForCancelConfirmation()
        setObserveForModifyPayeeButtonText()
        setObserveForFinishModifyButtonActive()
        setObserveForValidationErrors()
        setObserveForAddressConfirmation()
        setObserveForPayeeAdd()
        // Each setup attaches its field's watcher, which forwards user typing to the matching
        // view-model setter.
        setupNameEditText()
        setupAccountNumberEditText()
        setupConfirmAccountNumberEditText()
        setupStreetAddressEditText()
        setupAptSuiteEditText()
        setupCityEditText()
        setupCustomZipCodeEditText()
        setupZipcodeEditText()
        setupNicknameEditTextForEditedPayee()
        setOnClickListenerForStateDropdown()
        setOnClickListenerForAddPayeeButton()
        setOnSelectionChangedListenerForStateDropdown()
        // Both tooltips resolve their host, and hence hostFragmentManager, through this fragment.
        binding.tooltipPayeeNicknameForEdit.tooltipHost = this
        binding.tooltipPayeeZipCode.tooltipHost = this
    }

    /**
     * A null app-bar value is ignored, so the bar keeps whatever was set up before.
     */
    override fun setObserveForAppBarInfo() {
        payeeModifyViewModel.appBarInfo.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                else -> setupAppBar(it)
            }
        }
    }

    // Adds up the view's offsets up to the scroll view and smoothly scrolls to that position.
    private fun scrollToNestedView(scrollView: NestedScrollView, view: View) {
        // Example: a field with top 40 inside a container with top 300 that sits directly in the
        // scroll view gives 40 + 300 = 340, the field's y within the scroll content.
        var offset = view.top
        var desiredView = view
        // top is relative to the direct parent, so each ancestor's top is added until the child of
        // the NestedScrollView is reached. The loop relies on the view having a NestedScrollView
        // ancestor.
        while (desiredView.parent !is NestedScrollView) {
            desiredView = desiredView.parent as View
            offset += desiredView.top
        }
        scrollView.smoothScrollTo(0, offset)
    }

    /**
     * Null values are skipped, so an unset view-model field never clears what the user typed. The
     * same pattern is used for every text field below.
     */
    private fun setObserveForAccountNumber() {
        payeeModifyViewModel.accountNumber.observe(viewLifecycleOwner) { accountNumber ->
            accountNumber?.let {
                setTextIfNeeded(
                    editText = binding.textInputAccountNumber.editText,
                    textWatcher = textWatcherAccountNumber,
                    newText = accountNumber
                )
            }
        }
    }

    /**
     * Shows the account-number alert with no proceed action, unlike
     * setObserveForAlertViewDialogViewData.
     */
    private fun setObserveForAccountNumberAlertViewDialogViewData() {
        payeeModifyViewModel.accountNumberAlertViewDialogViewData.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                else -> showAlertDialog(
                    alertViewData = it
                )
            }
        }
    }

    /**
     * Only the confirm field's end icon reflects a match; handleValidationErrorConfiguration
     * leaves a field's feedback alone while it has an end icon, so a success message set here is
     * not reset by a later validation pass.
     */
    private fun setObserveForAccountNumbersMatch() {
        payeeModifyViewModel.accountNumbersMatch.observe(viewLifecycleOwner) {
            binding.textInputConfirmAccountNumber.apply {
                // On null, the check icon and its description are removed, but the feedback text
                // set earlier is not reset here.
                if (it == null) {
                    endIconDrawable = null
                    endIconContentDescription = null
                } else {
                    // The success message text comes from the emitted value, resolved against the
                    // layout's context.
                    updateFeedback(FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.SUCCESS, it.toString(this.context)
                    )

                    endIconDrawable = ContextCompat.getDrawable(
                        requireContext(), R.drawable.ic_circle_checkmark_on_surface_success_24dp
                    )
                    endIconContentDescription = "The account numbers match"
                }
            }
        }
    }

    /**
     * Any non-null value navigates to confirm-address. Because the view model is graph-scoped,
     * that screen sees the same payee data.
     */
    private fun setObserveForAddressConfirmation() {
        payeeModifyViewModel.addressConfirmationViewData.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                else -> navigateToDestination(R.id.mmAction_payeeModifyFragment_to_confirmAddressFragment)
            }
        }
    }

    /**
     * Three outcomes: the custom address form shown; the form hidden with only the verification
     * zip field; or the form hidden with the auto-filled address block shown.
     */
    private fun setObserveForAddressVisibility() {
        payeeModifyViewModel.addressVisibility.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                else -> {
                    // Example: customAddressVisibility false and verificationZipCodeIsNeeded true
                    // show only the verification zip field, and focus moves from
                    // confirm-account-number to it.
                    if (it.customAddressVisibility.not()) {
                        binding.layoutPayeeAddress.visibility = View.GONE
                        if (it.verificationZipCodeIsNeeded) {
                            binding.layoutAddressAutoFilled.visibility = View.GONE
                            binding.textInputVerificationZipCode.visibility = View.VISIBLE
                            binding.editTextConfirmAccountNumber.nextFocusForwardId =
                                R.id.editTextVerificationZipCode
                        } else {
                            // In this branch nextFocusForwardId is not changed, so it keeps any
                            // target set by an earlier emission.
                            binding.layoutAddressAutoFilled.visibility = View.VISIBLE
                            binding.textInputVerificationZipCode.visibility = View.GONE
                        }
                    } else {
                        // With the custom form shown, focus moves forward from
                        // confirm-account-number to the street address.
                        binding.layoutAddressAutoFilled.visibility = View.GONE
                        binding.textInputVerificationZipCode.visibility = View.GONE
                        binding.layoutPayeeAddress.visibility = View.VISIBLE
                        binding.editTextConfirmAccountNumber.nextFocusForwardId =
                            R.id.editTextStreetAddress
                    }
                }
            }
        }
    }

    /**
     * Every non-null alert is shown; only its proceed action differs by type.
     */
    private fun setObserveForAlertViewDialogViewData() {
        payeeModifyViewModel.alertViewDialogViewData.observe(viewLifecycleOwner) { data ->
            when (data) {
                null -> Unit
                else -> {
                    // Only CONFIRM_EDIT_PAYEE gets a proceed action, which calls editPayee. Every
                    // other type is shown with a null handler.
                    val positiveClickHandler = when (data.type) {
                        PopUpAlertType.CONFIRM_EDIT_PAYEE -> {
                            { payeeModifyViewModel.editPayee() }
                        }

                        else -> null
                    }
                    showAlertDialog(
                        alertViewData = data,
                        proceedButtonAction = positiveClickHandler,
                    )
                }
            }

        }
    }

    private fun setObserveForAptSuite() {
        payeeModifyViewModel.aptSuite.observe(viewLifecycleOwner) { aptSuite ->
            aptSuite?.let {
                setTextIfNeeded(
                    editText = binding.textInputAptSuite.editText,
                    textWatcher = textWatcherAptSuite,
                    newText = aptSuite
                )
            }
        }
    }

    /**
     * This only builds the dialog and stores it; onOptionsItemSelected shows it when the exit item
     * is tapped.
     */
    private fun setObserveForCancelConfirmation() {
        payeeModifyViewModel.cancelConfirmationViewData.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                else -> {
                    // Confirming cancellation pops back to the flow's exit destination with the
                    // slide-down animation. The two ignored lambda arguments are whatever the
                    // dialog passes to its action.
                    cancelDialog = prepareCancellationDialog(
                        context = requireContext(),
                        viewData = it,
                        cancelAction = { _, _ -> popToExitDestinationWithSlideDownAnimation() },
                    )
                }
            }

        }
    }

    private fun setObserveForCity() {
        payeeModifyViewModel.city.observe(viewLifecycleOwner) { city ->
            city?.let {
                setTextIfNeeded(
                    editText = binding.textInputCity.editText,
                    textWatcher = textWatcherCity,
                    newText = city
                )
            }
        }
    }

    private fun setObserveForConfirmAccountNumber() {
        payeeModifyViewModel.confirmAccountNumber.observe(viewLifecycleOwner) { confirmAccountNumber ->
            confirmAccountNumber?.let {
                setTextIfNeeded(
                    editText = binding.textInputConfirmAccountNumber.editText,
                    textWatcher = textWatcherConfirmAccountNumber,
                    newText = confirmAccountNumber
                )
            }
        }
    }

    private fun setObserveForConfirmationAccountNumberVisibility() {
        payeeModifyViewModel.confirmationAccountNumberVisibility.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                else -> {
                    binding.textInputConfirmAccountNumber.visibility =
                        if (it) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Null leaves the button as it is; true or false sets both enabled state and opacity.
     */
    private fun setObserveForFinishModifyButtonActive() {
        payeeModifyViewModel.finishModifyButtonActive.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                else -> {
                    binding.buttonSaveChanges.apply {
                        isEnabled = it
                        // A disabled button is drawn at half opacity as well as ignoring taps.
                        alpha = if (it) 1f else .5f
                    }

                }
            }
        }
    }

    /**
     * Only true shows the overlay; false and null both take the else branch, so the first null
     * emission also hides it and moves focus.
     */
    private fun setObserveForLoadingIndicatorVisibility() {
        payeeModifyViewModel.loadingIndicatorVisibility.observe(viewLifecycleOwner) {
            when (it) {
                // The deprecated announceForAccessibility call is kept under a suppression so
                // screen readers hear the spinner's description when loading starts.
                true -> {
                    binding.layoutLoadingIndicator.visibility = View.VISIBLE
                    @Suppress("DEPRECATION")
                    binding.modifyPayeeLoadingSpinner.announceForAccessibility(
                        binding.modifyPayeeLoadingSpinner.spinnerContentDescription
                    )
                }

                else -> {
                    // The save button is made visible again whenever loading ends, whatever its
                    // earlier visibility.
                    binding.layoutLoadingIndicator.visibility = View.GONE
                    // Precondition: the host activity must implement FTDSAppBarHost, or this cast
                    // throws. Focus goes to the app bar's tagTwo view.
                    binding.buttonSaveChanges.visibility = View.VISIBLE
                    (requireActivity() as FTDSAppBarHost)
                        .appBar.binding.contentBinding.tagTwo.requestFocus()
                }
            }
        }
    }

    /**
     * A null text clears the button label.
     */
    private fun setObserveForModifyPayeeButtonText() {
        payeeModifyViewModel.finishModifyButtonText.observe(viewLifecycleOwner) {
            binding.buttonSaveChanges.text = it?.toString(context)
        }
    }

    /**
     * Besides filling the name field, the name becomes the nickname field's placeholder, so an
     * empty nickname shows the payee name greyed out.
     */
    private fun setObserveForName() {
        payeeModifyViewModel.name.observe(viewLifecycleOwner) { name ->
            name?.let {
                setTextIfNeeded(
                    editText = binding.textInputPayeeName.editText,
                    textWatcher = textWatcherName,
                    newText = name
                )
                binding.textInputNicknameForEdit.placeholderText = name
            }
        }
    }

    /**
     * The name field's enabled state follows the flag directly.
     */
    private fun setObserveForNameIsEditable() {
        payeeModifyViewModel.nameIsEditable.observe(viewLifecycleOwner) {
            when (it) {
                null -> Unit
                else -> {
                    binding.textInputPayeeName.isEnabled = it
                    // Forward focus from the name goes to the nickname only when the name is
                    // editable and the nickname field is visible at the moment of this emission.
                    // Otherwise the earlier target stays.
                    if (it && binding.textInputNicknameForEdit.visibility == View.VISIBLE) {
                        binding.editTextPayeeName.nextFocusForwardId = R.id.editTextNicknameForEdit
                    }
                }
            }
        }
    }

    private fun setObserveForNickname() {
        payeeModifyViewModel.nickname.observe(viewLifecycleOwner) { nickname ->
            nickname?.let {
                setTextIfNeeded(
                    editText = binding.textInputNicknameForEdit.editText,
                    textWatcher = textWatcherNicknameForEdit,
                    newText = nickname
                )
            }
        }
    }

    /**
     * Handles a successful modification: stores the data, shows the success sheet, then leaves the
     * flow at once.
     */
    private fun setObserveForPayeeAdd() {
        payeeModifyViewModel.modifyPayeeSuccessAlertViewData.observe(viewLifecycleOwner) {
            // Assigned before the sheet is requested so onContentViewLoaded can read the body
            // text.
            bottomSheetViewData = it
            if (it != null) {
                val options = FTDSBottomSheetOptions.Builder(
                requireContext(),
                titleText = it.titleText.toString(requireContext()),
                contentViewResId = R.layout.item_view_mm_transfer_complete
            ).build()
                // Passes this fragment as the listener, so its onContentViewLoaded fills and wires
                // the sheet content.
                this.showBottomSheetOnParentView(options, this, dialogTag = ADD_PAYEE_SUCCESS_SHEET_TAG)
                // The flow is popped right after the sheet is requested, without waiting for the
                // user to close the sheet.
                popToExitDestinationWithSlideDownAnimation()
            }
        }
    }

    /**
     * A null or blank state only resets the dropdown's accessibility description. The previous
     * selection is not cleared.
     */
    private fun setObserveForStateAddress() {
        payeeModifyViewModel.stateForAddress.observe(viewLifecycleOwner) { stateAbbreviation ->
            if (stateAbbreviation.isNullOrBlank()) {
                binding.dropdownState.binding.customSelectionButton.contentDescription =
                    getString(R.string.cd_state_dropdown_initial_description)
            } else {
                binding.dropdownState.currentSelection = stateAbbreviation
            }
        }
    }

    private fun setObserveForStreetAddress() {
        payeeModifyViewModel.streetAddress.observe(viewLifecycleOwner) { streetAddress ->
            streetAddress?.let {
                setTextIfNeeded(
                    editText = binding.textInputStreetAddress.editText,
                    textWatcher = textWatcherStreetAddress,
                    newText = streetAddress
                )
            }
        }
    }

    /**
     * Each emission rebuilds the whole error display: the alert is hidden, every field is set or
     * cleared, then the alert and scroll are reapplied.
     */
    private fun setObserveForValidationErrors() {
        payeeModifyViewModel.validationErrorViewData.observe(viewLifecycleOwner) { data ->
            binding.apply {
                // Starting from hidden means a later emission with showAlert false or a null
                // payload removes an earlier alert.
                payeeErrorAlert.showCloseButton = false
                payeeErrorAlert.visibility = View.GONE

                // All enum values are visited, so fields no longer in the error set are cleared. A
                // null payload clears every field.
                PayeeValidationError.values().forEach { error ->
                    handleValidationErrorConfiguration(data, error)
                }
                if (data?.showAlert == true) {
                    binding.payeeErrorAlert.visibility = View.VISIBLE
                }
                // The `data.` access is safe here because the condition already proved data is
                // non-null.
                if (data?.navigateToError == true) {
                    data.validationErrors?.let {
                        // Picks the first error in the form's top-to-bottom order, not the set's
                        // order. Example: errors {INVALID_CITY, INVALID_ACCOUNT_NUMBER} scroll to
                        // the account-number field.
                        val scrollToId = when {
                            it.contains(PayeeValidationError.INVALID_NAME) -> PayeeValidationError.INVALID_NAME
                            it.contains(PayeeValidationError.INVALID_ACCOUNT_NUMBER) -> PayeeValidationError.INVALID_ACCOUNT_NUMBER
                            it.contains(PayeeValidationError.ACCOUNT_NUMBERS_DONT_MATCH) -> PayeeValidationError.ACCOUNT_NUMBERS_DONT_MATCH
                            it.contains(PayeeValidationError.INVALID_ADDRESS) -> PayeeValidationError.INVALID_ADDRESS
                            it.contains(PayeeValidationError.INVALID_CITY) -> PayeeValidationError.INVALID_CITY
                            it.contains(PayeeValidationError.INVALID_STATE) -> PayeeValidationError.INVALID_STATE
                            it.contains(PayeeValidationError.INVALID_ZIP) -> PayeeValidationError.INVALID_ZIP
                            else -> null
                        }

                        // Inside this let, `it` is the chosen PayeeValidationError, which view
                        // maps to its field.
                        scrollToId?.let {
                            scrollToNestedView(scrollView, view(it))
                        }
                    }
                }
            }

        }
    }

    private fun setObserveForVerificationZipCode() {
        payeeModifyViewModel.verificationZipCode.observe(viewLifecycleOwner) { verificationZipCode ->
            verificationZipCode?.let {
                setTextIfNeeded(
                    editText = binding.textInputVerificationZipCode.editText,
                    textWatcher = textWatcherVerificationZipCode,
                    newText = verificationZipCode
                )
            }
        }
    }

    private fun setObserveForZipCode() {
        payeeModifyViewModel.zipCode.observe(viewLifecycleOwner) { zipCode ->
            zipCode?.let {
                setTextIfNeeded(
                    editText = binding.textInputZipCode.editText,
                    textWatcher = textWatcherZipCode,
                    newText = zipCode
                )
            }
        }
    }

    /**
     * Dismisses the keyboard, then asks the view model to verify the details. Any outcome reaches
     * this fragment only through the observers registered above.
     */
    private fun setOnClickListenerForAddPayeeButton() {
        binding.buttonSaveChanges.setOnClickListener {
            dismissKeyboard()
            payeeModifyViewModel.verifyPayeeDetails()
        }
    }

    /**
     * The custom selection button and the arrow share one listener, so both open the same popup. A
     * null popupWindow does nothing.
     */
    private fun setOnClickListenerForStateDropdown() {
        val listener: View.OnClickListener = View.OnClickListener {
            dismissKeyboard()
            binding.dropdownState.popupWindow?.show()
        }
        binding.dropdownState.binding.customSelectionButton.setOnClickListener(listener)
        binding.dropdownState.binding.dropdownButton.setOnClickListener(listener)
    }

    /**
     * Each dropdown selection is pushed to the view model, which the stateForAddress observer may
     * echo back.
     */
    private fun setOnSelectionChangedListenerForStateDropdown() {
        binding.dropdownState.onSelectionChangedListener = { stateAbbreviation ->
            payeeModifyViewModel.setState(stateAbbreviation)
        }
    }

    /**
     * Programmatic writes go through here so the field's watcher does not fire for them and send
     * the value straight back to the view model.
     */
    private fun setTextIfNeeded(
        editText: EditText?, textWatcher: PayeeTextWatcher, newText: String
    ) {
        // Equal text is skipped. This breaks the typing → setter → LiveData → setText loop and
        // avoids resetting the caret while the user types.
        if (editText?.text.toString() != newText) {
            // The watcher is removed before setText and re-added after, so the change made by
            // setText is never reported.
            editText?.removeTextChangedListener(textWatcher)
            editText?.setText(newText)
            editText?.addTextChangedListener(textWatcher)
        }
    }

    /**
     * Every setup method follows this shape; if the layout has no EditText, the watcher field
     * stays uninitialized.
     */
    private fun setupAccountNumberEditText() {
        val editText = binding.textInputAccountNumber.editText
        if (editText != null) {
            textWatcherAccountNumber = PayeeTextWatcher(editText) { accountNumber ->
                payeeModifyViewModel.setAccountNumber(accountNumber)
            }
            editText.addTextChangedListener(textWatcherAccountNumber)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    private fun setupAptSuiteEditText() {
        val editText = binding.textInputAptSuite.editText
        if (editText != null) {
            textWatcherAptSuite = PayeeTextWatcher(editText) { aptSuite ->
                payeeModifyViewModel.setAptSuite(aptSuite)
            }
            editText.addTextChangedListener(textWatcherAptSuite)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    private fun setupCityEditText() {
        val editText = binding.textInputCity.editText
        if (editText != null) {
            textWatcherCity = PayeeTextWatcher(editText) { city ->
                payeeModifyViewModel.setCity(city)
            }
            editText.addTextChangedListener(textWatcherCity)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    private fun setupConfirmAccountNumberEditText() {
        val editText = binding.textInputConfirmAccountNumber.editText
        if (editText != null) {
            textWatcherConfirmAccountNumber = PayeeTextWatcher(editText) { confirmAccountNumber ->
                payeeModifyViewModel.setConfirmAccountNumber(confirmAccountNumber)
            }
            editText.addTextChangedListener(textWatcherConfirmAccountNumber)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    /**
     * Binds the custom-address zip field, textInputZipCode, to setZipCode.
     */
    private fun setupCustomZipCodeEditText() {
        val editText = binding.textInputZipCode.editText
        if (editText != null) {
            textWatcherZipCode = PayeeTextWatcher(editText) { customZipCode ->
                payeeModifyViewModel.setZipCode(customZipCode)
            }
            editText.addTextChangedListener(textWatcherZipCode)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))

        }
    }

    private fun setupNameEditText() {
        val editText = binding.textInputPayeeName.editText
        if (editText != null) {
            textWatcherName = PayeeTextWatcher(editText) { payeeName ->
                payeeModifyViewModel.setName(payeeName)
            }
            editText.addTextChangedListener(textWatcherName)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    private fun setupNicknameEditTextForEditedPayee() {
        val editText = binding.textInputNicknameForEdit.editText
        if (editText != null) {
            textWatcherNicknameForEdit = PayeeTextWatcher(editText) { payeeNickname ->
                payeeModifyViewModel.setNickname(payeeNickname)
            }
            editText.addTextChangedListener(textWatcherNicknameForEdit)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    private fun setupStreetAddressEditText() {
        val editText = binding.textInputStreetAddress.editText
        if (editText != null) {
            textWatcherStreetAddress = PayeeTextWatcher(editText) { streetAddress ->
                payeeModifyViewModel.setStreetAddress(streetAddress)
            }
            editText.addTextChangedListener(textWatcherStreetAddress)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    /**
     * Despite its name, this binds the verification zip field, textInputVerificationZipCode, to
     * setVerificationZipCode.
     */
    private fun setupZipcodeEditText() {
        val editText = binding.textInputVerificationZipCode.editText
        if (editText != null) {
            textWatcherVerificationZipCode = PayeeTextWatcher(editText) { payeeZipCode ->
                payeeModifyViewModel.setVerificationZipCode(payeeZipCode)
            }
            editText.addTextChangedListener(textWatcherVerificationZipCode)
            editText.setOnKeyListener(CloseOnEnterKeyListener(editText))
        }
    }

    /**
     * The mapped field may be a text input or a dropdown; the two safe casts below make exactly
     * one branch act for each error.
     */
    private fun handleValidationErrorConfiguration(
        viewData: PayeeValidationErrorViewData?, error: PayeeValidationError
    ) {
        // Show the error message on the field when the view data contains this error.
        if (viewData?.validationErrors?.contains(error) == true) {
            (view(error) as? FTDSTextInputLayout)?.let {
                // The error message is resolved from the enum's own message, so field text and
                // enum stay in step.
                it.updateFeedback(FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR, error.message.toString(context),
                )
            }
            (view(error) as? FTDSDropdown)?.let {
                it.error = error.message.toString(context)
            }
        }
        // Otherwise clear any old error, unless the field currently shows an end icon.
        else {
            (view(error) as? FTDSTextInputLayout)?.let {
                if (it.endIconDrawable == null) {
                    it.updateFeedback(FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL, null)
                }
            }
            (view(error) as? FTDSDropdown)?.let {
                it.error = null
            }
        }
    }

    /**
     * The when is an exhaustive expression, so adding a PayeeValidationError value will not
     * compile until it is mapped to a field here.
     */
    private fun view(error: PayeeValidationError) = when (error) {
        PayeeValidationError.INVALID_CITY -> binding.textInputCity
        PayeeValidationError.INVALID_ACCOUNT_NUMBER -> binding.textInputAccountNumber
        PayeeValidationError.INVALID_ADDRESS -> binding.textInputStreetAddress
        PayeeValidationError.INVALID_NAME -> binding.textInputPayeeName
        PayeeValidationError.INVALID_ZIP -> binding.textInputZipCode
        PayeeValidationError.INVALID_STATE -> binding.dropdownState
        PayeeValidationError.ACCOUNT_NUMBERS_DONT_MATCH -> binding.textInputConfirmAccountNumber
    }
}
