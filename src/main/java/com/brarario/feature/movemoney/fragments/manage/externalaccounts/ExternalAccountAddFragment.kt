/*
 * Shows the form for adding an external bank account and keeps its four text fields in two-way
 * sync with a view model scoped to the add-account navigation graph. Text watchers push every edit
 * into the view model, and LiveData observers write values back, render validation feedback,
 * toggle the error alert and loading overlay, and carry out navigation flags. Cancel, the exit
 * menu item and app bar back all go to the view model first. The view model may answer with dialog
 * data, and confirming that dialog calls the same method again with true. The view model's data
 * provider comes from the grandparent fragment, so this fragment must sit two fragment levels
 * deep.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountAddBinding
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError.ACCOUNT_NUMBERS_DONT_MATCH
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER_LENGTH
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError.INVALID_ROUTING_NUMBER_LENGTH
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.StringResource
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.viewmodel.ExternalAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountAddViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.AddExternalAccountInterface
import com.google.android.material.textfield.TextInputEditText
import edgeinsets.FragmentRefCallbacks
import app.torrevio.TorreVio
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType
import tooltip.TooltipHost
import viewbinding.viewBinding
import extensions.toVisibility

/**
 * Acts as the tooltip host for its own tooltip views, so their popups are managed by this
 * fragment's child fragment manager.
 */
class ExternalAccountAddFragment : MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_add),
    TooltipHost {

    private val binding: FragmentMmExternalAccountAddBinding by viewBinding(FragmentMmExternalAccountAddBinding::bind)
    /**
     * Resolved lazily from the parent's parent fragment, and requireParentFragment throws if
     * either level is missing. The factory is used only when that owner has no
     * ExternalAccountSharedViewModel yet; otherwise the existing instance is returned, so every
     * fragment resolving it from the same owner shares one state object. It is exposed only
     * through AddExternalAccountInterface.
     */
    val dataProvider: AddExternalAccountInterface
            by lazy {
                val fragment = requireParentFragment().requireParentFragment()
                ViewModelProvider(fragment, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        ExternalAccountSharedViewModel() as T
                }).get(ExternalAccountSharedViewModel::class.java)
            }

    /**
     * Scoped to the navigation graph mm_add_external_account_navigation, so one instance outlives
     * this fragment's view while the graph stays on the back stack. The factory runs only on first
     * creation, and that is when dataProvider is first read and the grandparent lookup happens.
     * Error messages are resolved through a resolver built on an IO-dispatcher scope with a
     * SupervisorJob, so one failed child job does not cancel the others.
     */
    private val externalAccountAddViewModel: ExternalAccountAddViewModel
            by navGraphViewModels(R.id.mm_add_external_account_navigation) {
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        ExternalAccountAddViewModel(
                            dataProvider,
                            ExternalAccountRepository(),
                            ErrorMessageResolver(
                                CoroutineScope(Dispatchers.IO + SupervisorJob()),
                                NetworkErrorReader(requireActivity().applicationContext)
                            )
                        ) as T
                }
            }

    private var windowHelper : FragmentRefCallbacks? = null

    /**
     * The exit item does not close the flow itself; the view model decides, possibly by emitting
     * exitConfirmationDialogViewData. Returning true marks the item as handled, and every other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.mmExitFlow) {
            externalAccountAddViewModel.pressedExit()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when the view is rebuilt while the graph-scoped
        // view model survives, and it runs before any observer is attached.
        externalAccountAddViewModel.prepare()

        setObserveForAppBarInfo()
        setObserveForAccountTypeTitle()
        setObserveForAccountNickname()
        setObserveForRoutingNumber()
        setObserveForAccountNumber()
        setObserveForConfirmAccountNumber()

        setObserveForBackDialogViewData()
        setObserveForExitViewData()
        setObserveForShouldPopSelf()
        setObserveForShouldExit()
        setObserveForShouldNavigateToReview()

        setObserveForValidationErrors()
        setObserveForInvalidRoutingNumberAlert()
        setObserveForLoading()

        setOnClickListenerCancelButton()
        setOnClickListenerContinueButton()

        // Observers only receive values once the view lifecycle reaches STARTED, after this method
        // returns, so these watchers are in place when restored values are written. Each setText
        // then fires a watcher that sends the same text back, and the equality check in
        // setObserveForTextInputText stops the loop.
        addTextChangedListenerAccountNickname()
        addTextChangedListenerRoutingNumber()
        addTextChangedListenerAccountNumber()
        addTextChangedListenerConfirmAccountNumber()

        // Default hint text shown before the first validation result. handleRoutingValidation and
        // handleAccountNumberValidation set these texts again on every validation emission.
        binding.textInputRoutingNumber.feedbackText = ExternalAccountValidationError.INVALID_ROUTING_NUMBER_LENGTH.message.toString(context)
        binding.textInputAccountNumber.feedbackText = ExternalAccountValidationError.INVALID_ACCOUNT_NUMBER_LENGTH.message.toString(context)

        //setup tooltips
        binding.tooltipAccountNickname.apply {
            tooltipHost = this@ExternalAccountAddFragment
        }
        binding.tooltipAccountNumber.apply {
            tooltipHost = this@ExternalAccountAddFragment
            tooltipIllustrationDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bank_account_illustration_with_username
                )
        }
        binding.tooltipRoutingNumber.apply {
            tooltipHost = this@ExternalAccountAddFragment
            tooltipIllustrationDrawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.routing_number_illustration_no_background
                )
        }
        windowHelper = FragmentRefCallbacks(requireActivity(), this)

    }

    override fun setObserveForAppBarInfo() {
        externalAccountAddViewModel.appBarInfo.observe(
            viewLifecycleOwner,
            Observer {
                    // A null app bar value is ignored. The app bar's back action calls
                    // pressedBack() without the confirmation flag, so it follows the same path as
                    // the back confirmation dialog below.
                    appBarInfo -> appBarInfo?.let { setupAppBar(it) { externalAccountAddViewModel.pressedBack() } }
            }
        )
    }

    private fun setObserveForAccountTypeTitle() {
        externalAccountAddViewModel.accountTypeTitle.observe(
            viewLifecycleOwner,
            Observer {
                    accountTypeTitle ->
                if (accountTypeTitle != null) {
                    // The emitted value is a string resource id, resolved with getString; a null
                    // value leaves the previous text in place.
                    binding.textAccountType.text = accountTypeTitle.let { getString(it) }
                }
            }
        )
    }

    private fun setObserveForAccountNickname() {
        setObserveForTextInputText(
            externalAccountAddViewModel.accountNickname,
            binding.editTextAccountNickname,
            action = binding.editTextAccountNickname::setText
        )
    }

    private fun setObserveForRoutingNumber() {
        setObserveForTextInputText(
            externalAccountAddViewModel.routingNumber,
            binding.editTextRoutingNumber,
            action = binding.editTextRoutingNumber::setText
        )
    }

    private fun setObserveForAccountNumber() {
        setObserveForTextInputText(
            externalAccountAddViewModel.accountNumber,
            binding.editTextAccountNumber,
            action = binding.editTextAccountNumber::setText
        )
    }

    private fun setObserveForConfirmAccountNumber() {
        setObserveForTextInputText(
            externalAccountAddViewModel.confirmAccountNumber,
            binding.editTextConfirmAccountNumber,
            action = binding.editTextConfirmAccountNumber::setText
        )
    }

    /**
     * Shared by all four fields. A null value is ignored, and action is called only when the
     * emitted text differs from what the field already shows.
     */
    private fun setObserveForTextInputText(
        observable: LiveData<String?>,
        textBinding: TextInputEditText,
        action: (String) -> Unit
    ) {
        observable.observe(
            viewLifecycleOwner,
            Observer { text ->
                // only push values that differ from the field, so typing does not feed back into itself
                if (text != null && text != textBinding.text.toString()) {
                    action(text)
                }
            }
        )
    }

    /**
     * Shows the alert banner and puts the routing field into the error state with the resolved
     * message. The validation observer also writes the banner's visibility, so whichever of the
     * two emits last decides whether it is shown.
     */
    private fun setObserveForInvalidRoutingNumberAlert() {
        externalAccountAddViewModel.invalidRoutingNumberErrorText.observe(
            viewLifecycleOwner,
            Observer {
                    invalidRoutingNumberErrorText ->
                invalidRoutingNumberErrorText?.let { invalidRoutingNumber ->
                    binding.externalAccountErrorAlert.visibility = View.VISIBLE
                    binding.textInputRoutingNumber.updateFeedback(FTDSTextInputLayoutFeedbackType.ERROR, invalidRoutingNumber.toString(context))
                }
            }
        )
    }

    private fun setObserveForBackDialogViewData() {
        externalAccountAddViewModel.backConfirmationDialogViewData.observe(
            viewLifecycleOwner,
            Observer {
                    backEntityDialogViewData ->
                backEntityDialogViewData?.let { dialogData ->
                    showExitDialogConfirmationViewData(dialogData) {
                        // Passes true, whereas the app bar back action calls pressedBack() with no
                        // argument.
                        externalAccountAddViewModel.pressedBack(true)
                    }
                }
            }
        )
    }

    private fun setObserveForExitViewData() {
        externalAccountAddViewModel.exitConfirmationDialogViewData.observe(
            viewLifecycleOwner,
            Observer {
                    exitEntityDialogViewData ->
                exitEntityDialogViewData?.let { dialogData ->
                    showExitDialogConfirmationViewData(dialogData) {
                        // Passes true, whereas the cancel button and exit menu item call
                        // pressedExit() with no argument.
                        externalAccountAddViewModel.pressedExit(true)
                    }

                }
            }
        )
    }

    /**
     * Only true acts; null and false are ignored. Because the view model outlives this view, a
     * value still true is delivered again to a newly created view's observer.
     */
    private fun setObserveForShouldPopSelf() {
        externalAccountAddViewModel.shouldPopSelf.observe(
            viewLifecycleOwner,
            Observer { shouldPopSelf ->
                if (shouldPopSelf == true) popSelf()
            }
        )
    }

    private fun setObserveForShouldExit() {
        externalAccountAddViewModel.shouldExit.observe(
            viewLifecycleOwner,
            Observer { shouldExit ->
                if (shouldExit == true) {
                    // Pops back to the flow's exit destination with a slide-down animation, not
                    // just this screen.
                    popToExitDestinationWithSlideDownAnimation()
                }
            }
        )
    }

    private fun setObserveForShouldNavigateToReview() {
        externalAccountAddViewModel.shouldNavigateToReview.observe(
            viewLifecycleOwner,
            Observer { shouldNavigateToReview ->
                if (shouldNavigateToReview == true) {
                    // Leaves this form for the review screen; the graph-scoped view model stays
                    // available there while the graph is on the back stack.
                    navigateToDestination(R.id.mmExternalAccountReviewFragment)
                }
            }
        )
    }

    /**
     * Every emission hides the banner's close button. A null value hides the banner and leaves
     * each field's feedback unchanged. The three handlers each touch only their own field, so
     * their order does not matter.
     */
    private fun setObserveForValidationErrors() {
        externalAccountAddViewModel.validationViewData.observe(
            viewLifecycleOwner,
            Observer { validationViewData ->
                binding.externalAccountErrorAlert.showCloseButton = false
                binding.externalAccountErrorAlert.isVisible = validationViewData?.showAlert ?: false

                validationViewData?.let { viewData ->
                    val validationErrors = viewData.validationErrors
                    handleRoutingValidation(validationErrors)
                    handleAccountNumberValidation(validationErrors)
                    handleConfirmAccountNumberValidation(validationErrors, viewData.accountsMatchHelperText)
                }
            }
        )
    }

    /**
     * Null or false hides the overlay. Each true emission shows it and announces the spinner's
     * content description to screen readers.
     */
    private fun setObserveForLoading() {
        externalAccountAddViewModel.loading.observe(
            viewLifecycleOwner,
            Observer { show ->
                binding.layoutLoadingIndicator.visibility = (show == true).toVisibility()
                if (show == true) {
                    binding.addExternalLoadingSpinner.announceForAccessibility(
                        binding.addExternalLoadingSpinner.spinnerContentDescription
                    )
                }
            }
        )
    }

    /**
     * The feedback text is always the length message, and only the style changes. A set holding
     * INVALID_ROUTING_NUMBER_LENGTH gives ERROR; an empty set or one with only account-number
     * errors gives SUCCESS with the same text.
     */
    private fun handleRoutingValidation(validationErrors:
                                        Set<ExternalAccountValidationError>) {
        binding.textInputRoutingNumber.apply {
            feedbackText = INVALID_ROUTING_NUMBER_LENGTH.message.toString(context)

            feedbackType = if (validationErrors.contains(INVALID_ROUTING_NUMBER_LENGTH)) {
                FTDSTextInputLayoutFeedbackType.ERROR
            } else{
                FTDSTextInputLayoutFeedbackType.SUCCESS
            }
        }
    }

    /**
     * A mismatch takes priority. If the set holds ACCOUNT_NUMBERS_DONT_MATCH while
     * accountMatchText is also non-null, the error is shown. With no mismatch, a non-null
     * accountMatchText is shown as success, and with neither the field goes back to NORMAL with no
     * text.
     */
    private fun handleConfirmAccountNumberValidation(validationErrors:
                                        Set<ExternalAccountValidationError>,
                                                     accountMatchText: StringResource?) {
        when {
            validationErrors.contains(ACCOUNT_NUMBERS_DONT_MATCH) -> {
                binding.textInputConfirmAccountNumber.updateFeedback(
                    FTDSTextInputLayoutFeedbackType.ERROR,
                    ACCOUNT_NUMBERS_DONT_MATCH.message.toString(context)
                )
            }

            accountMatchText != null -> {
                binding.textInputConfirmAccountNumber.updateFeedback(
                    FTDSTextInputLayoutFeedbackType.SUCCESS,
                    accountMatchText.toString(context)
                )
            }

            else -> {
                binding.textInputConfirmAccountNumber.updateFeedback(FTDSTextInputLayoutFeedbackType.NORMAL, null)
            }
        }
    }

    /**
     * The length check comes first, so a set holding both INVALID_ACCOUNT_NUMBER_LENGTH and
     * INVALID_ACCOUNT_NUMBER shows only the length message. With neither error, the field shows
     * the length message in the SUCCESS style, as the routing field does.
     */
    private fun handleAccountNumberValidation(validationErrors:
                                        Set<ExternalAccountValidationError>) {
        when {
            validationErrors.contains(INVALID_ACCOUNT_NUMBER_LENGTH) -> {
                binding.textInputAccountNumber.updateFeedback(
                    FTDSTextInputLayoutFeedbackType.ERROR,
                    INVALID_ACCOUNT_NUMBER_LENGTH.message.toString(context)
                )
            }

            validationErrors.contains(INVALID_ACCOUNT_NUMBER) -> {
                binding.textInputAccountNumber.updateFeedback(
                    FTDSTextInputLayoutFeedbackType.ERROR,
                    INVALID_ACCOUNT_NUMBER.message.toString(context)
                )
            }

            else -> {
                binding.textInputAccountNumber.updateFeedback(
                    FTDSTextInputLayoutFeedbackType.SUCCESS,
                    INVALID_ACCOUNT_NUMBER_LENGTH.message.toString(context)
                )
            }
        }
    }

    /**
     * Same entry point as the exit menu item, so the view model handles both alike.
     */
    private fun setOnClickListenerCancelButton() {
        binding.buttonCancel.setOnClickListener {
            externalAccountAddViewModel.pressedExit()
        }
    }

    /**
     * Only starts validation and saving. The screen then reacts through the validation, loading
     * and navigation observers registered in onViewCreated.
     */
    private fun setOnClickListenerContinueButton() {
        binding.lowerDrawerPayeeModify.rightButtonOnClickListener = View.OnClickListener {
            externalAccountAddViewModel.validateAndSave()
        }
    }

    /**
     * Only afterTextChanged does work, passing the whole current text each time. Because toString
     * is called on a nullable Editable, a null value would arrive as the text "null".
     */
    private fun addTextChangedListener(textInput: TextInputEditText, textChangeAction: (String) -> Unit) {
        textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                textChangeAction(s.toString())
            }
        })
    }

    private fun addTextChangedListenerAccountNickname() {
        addTextChangedListener(binding.editTextAccountNickname) {
            externalAccountAddViewModel.setAccountNickname(it)
        }
    }

    private fun addTextChangedListenerRoutingNumber() {
        addTextChangedListener(binding.editTextRoutingNumber) {
            externalAccountAddViewModel.setRoutingNumber(it)
        }
    }

    private fun addTextChangedListenerAccountNumber() {
        addTextChangedListener(binding.editTextAccountNumber) {
            externalAccountAddViewModel.setAccountNumber(it)
        }
    }

    private fun addTextChangedListenerConfirmAccountNumber() {
        addTextChangedListener(binding.editTextConfirmAccountNumber) {
            externalAccountAddViewModel.setConfirmAccountNumber(it)
        }
    }

    /**
     *  Show a dialog that has two buttons. The destructive button will call [exitAction]. The
     *  other button will just dismiss the dialog.
     */
    private fun showExitDialogConfirmationViewData(
        exitData: DialogViewData,
        exitAction: () -> Unit
    ) {
        // With no attached context no dialog is shown. The keyboard is dismissed first. Both the
        // back and exit confirmations use this method and the same fragment tag.
        context?.let { ctx ->
            dismissKeyboard()

            TorreVio.Builder(ctx).apply {
                setTitle(exitData.title.toString(ctx))
                setMessage(exitData.message.toString(ctx))
                // Not cancelable, so tapping outside or pressing back does not close it; only its
                // two buttons do.
                cancelable = false
                addDestructiveButtonText(
                    exitData.destructiveButtonTitle.toString(ctx)
                ) { _, _ -> exitAction() }
                addButtonText(exitData.closeButtonTitle.toString(ctx)) { _, dialog -> dialog.dismiss() }
            }.build().show(childFragmentManager, "exit_confirmation")
        }
    }

}
