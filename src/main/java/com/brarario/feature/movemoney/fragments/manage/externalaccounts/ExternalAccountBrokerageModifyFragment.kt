/*
 * Runs the screen for editing a brokerage external account: a nickname, a brokerage number with
 * its confirmation, and a checking number with its confirmation. Each edit goes into
 * ExternalAccountBrokerageModifyViewModel through a setter. The view model's LiveData comes back
 * to set hints, helper and error feedback, tooltips, messages, the alert, the loading overlay,
 * confirmation dialogs and navigation. The view model is scoped to the navigation graph and is
 * built around a shared ExternalAccountSharedViewModel taken from the grandparent fragment.
 * onViewCreated calls prepare first, then registers every observer, then attaches the listeners.
 */
package com.brarario.feature.movemoney.fragments.manage.externalaccounts

import extensions.toVisibility
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.SupervisorJob
import tooltip.TooltipHost
import app.torrevio.TorreVio
import viewbinding.viewBinding
import com.brarario.core.contract.error.ErrorMessageResolver
import com.brarario.core.contract.error.NetworkErrorReader
import com.brarario.feature.movemoney.network.ExternalAccountRepository
import com.brarario.feature.movemoney.repository.ModifyExternalAccountInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.brarario.feature.movemoney.R
import com.brarario.feature.movemoney.databinding.FragmentMmExternalAccountBrokerageModifyBinding
import com.brarario.feature.movemoney.enums.ExternalAccountValidationError
import com.brarario.feature.movemoney.fragments.MoveMoneyBaseFragment
import com.brarario.feature.movemoney.helpers.toString
import com.brarario.feature.movemoney.viewmodel.ExternalAccountSharedViewModel
import com.brarario.feature.movemoney.viewmodel.manage.externalaccounts.ExternalAccountBrokerageModifyViewModel
import com.brarario.feature.movemoney.viewmodel.transfer.DialogViewData
import com.brarario.feature.movemoney.viewmodel.transfer.interfaces.manageExternalAccount.ExternalAccountInterface
import com.google.android.material.textfield.TextInputEditText
import edgeinsets.FragmentRefCallbacks
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.ERROR
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.NORMAL
import textinput.FTDSTextInputLayout.FTDSTextInputLayoutFeedbackType.SUCCESS
import tooltip.FTDSTooltip

/**
 * Implements TooltipHost so that buildTooltip and the nickname tooltip can pass this fragment as
 * their host.
 */
class ExternalAccountBrokerageModifyFragment :
    MoveMoneyBaseFragment(R.layout.fragment_mm_external_account_brokerage_modify),
    TooltipHost {

    /**
     * Components that need a fragment manager through TooltipHost get this fragment's child
     * manager.
     */
    override val hostFragmentManager: FragmentManager
        get() = childFragmentManager

    /**
     * Stays null until onViewCreated, which builds a fresh FragmentRefCallbacks from the activity
     * and this fragment each time the view is created.
     */
    private var windowHelper: FragmentRefCallbacks? = null

    /**
     * The binding is bound to the layout passed to the MoveMoneyBaseFragment constructor, and this
     * code reads it only from view-lifecycle callbacks and observers.
     */
    private val binding: FragmentMmExternalAccountBrokerageModifyBinding
        by viewBinding(FragmentMmExternalAccountBrokerageModifyBinding::bind)

    /**
     * Resolved lazily against the grandparent fragment's ViewModelStore, so every fragment that
     * asks the same grandparent gets the same ExternalAccountSharedViewModel. The factory runs
     * only when that store holds no instance yet. requireParentFragment throws
     * IllegalStateException if either parent level is missing.
     */
    private val dataProvider: ExternalAccountInterface by lazy {
        ViewModelProvider(
            requireParentFragment().requireParentFragment(),
            object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds the shared view model. The cast
                // holds only because get asks for exactly ExternalAccountSharedViewModel.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ExternalAccountSharedViewModel() as T
            },
        ).get(ExternalAccountSharedViewModel::class.java)
    }

    /**
     * Scoped to the back-stack entry of mm_add_external_account_navigation, so the entered numbers
     * and state outlive this view while the user stays inside that graph. The factory runs only on
     * first creation, and that is where dataProvider is first read and the grandparent lookup
     * happens.
     */
    private val brokerageModifyViewModel: ExternalAccountBrokerageModifyViewModel
        by navGraphViewModels(R.id.mm_add_external_account_navigation) {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    ExternalAccountBrokerageModifyViewModel(
                        dataProvider,
                        ModifyExternalAccountInteractor(
                            ErrorMessageResolver(
                                CoroutineScope(Dispatchers.IO + SupervisorJob()),
                                NetworkErrorReader(requireActivity().applicationContext)
                            ),
                            ExternalAccountRepository()
                        )
                    ) as T
            }
        }

    // Listeners
    private fun addTextChangedListener(
        textInput: TextInputEditText,
        textChangeAction: (String) -> Unit,
    ) {
        // Only afterTextChanged does any work, so the callback sees the final text once per edit.
        textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // If s were null, Kotlin's Any?.toString would pass the literal string "null".
                textChangeAction(s.toString())
            }
        })
    }

    /**
     * Text that is null, empty or only whitespace hides the tooltip. For example, "  " hides it.
     * Otherwise the host is set before the tooltip is shown with its message.
     */
    private fun buildTooltip(tooltipView: FTDSTooltip, text: String?) {
        if (text == null || text.isBlank()) {
            tooltipView.isVisible = false
        } else {
            tooltipView.tooltipHost = this
            tooltipView.isVisible = true
            tooltipView.tooltipMessage = text
        }
    }

    /**
     * The first when puts the length error ahead of the format error. For example, a set holding
     * both INVALID_BROKERAGE_NUMBER_LENGTH and INVALID_BROKERAGE_NUMBER shows only the length
     * message. The confirmation field is checked separately in the second when.
     */
    private fun handleBrokerageNumberValidation(errors: Set<ExternalAccountValidationError>) {
        when {
            errors.contains(ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER_LENGTH) -> {
                binding.textInputBrokerageNumber.updateFeedback(ERROR,
                    ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER_LENGTH.message.toString(context))
            }
            errors.contains(ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER) -> {
                binding.textInputBrokerageNumber.updateFeedback(ERROR,
                    ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER.message.toString(context))
            }
            else -> {
                binding.textInputBrokerageNumber.updateFeedback(SUCCESS,
                    ExternalAccountValidationError.INVALID_BROKERAGE_NUMBER_LENGTH.message.toString(context))
            }
        }
        when {
            errors.contains(ExternalAccountValidationError.BROKERAGE_NUMBERS_DONT_MATCH) -> {
                binding.textInputConfirmBrokerageNumber.updateFeedback(ERROR,
                    ExternalAccountValidationError.BROKERAGE_NUMBERS_DONT_MATCH.message.toString(context))
            }
            else -> {
                // Once the numbers match, the confirmation field is set to SUCCESS with no
                // feedback text.
                binding.textInputConfirmBrokerageNumber.updateFeedback(SUCCESS, null)
            }
        }
    }

    /**
     * Mirrors the brokerage handler: a length error wins over a format error on the main field,
     * and the mismatch check on the confirmation field is independent.
     */
    private fun handleCheckingNumberValidation(errors: Set<ExternalAccountValidationError>) {
        when {
            errors.contains(ExternalAccountValidationError.INVALID_CHECKING_NUMBER_LENGTH) -> {
                binding.textInputCheckingNumber.updateFeedback(ERROR,
                    ExternalAccountValidationError.INVALID_CHECKING_NUMBER_LENGTH.message.toString(context))
            }
            errors.contains(ExternalAccountValidationError.INVALID_CHECKING_NUMBER) -> {
                binding.textInputCheckingNumber.updateFeedback(ERROR,
                    ExternalAccountValidationError.INVALID_CHECKING_NUMBER.message.toString(context))
            }
            else -> {
                binding.textInputCheckingNumber.updateFeedback(SUCCESS,
                    ExternalAccountValidationError.INVALID_CHECKING_NUMBER_LENGTH.message.toString(context))
            }
        }
        when {
            errors.contains(ExternalAccountValidationError.CHECKING_NUMBERS_DONT_MATCH) -> {
                binding.textInputConfirmCheckingNumber.updateFeedback(ERROR,
                    ExternalAccountValidationError.CHECKING_NUMBERS_DONT_MATCH.message.toString(context))
            }
            else -> {
                binding.textInputConfirmCheckingNumber.updateFeedback(SUCCESS, null)
            }
        }
    }

    private fun setContinueOnClickListener() {
        // The continue button is the right button of the lower drawer. The results of
        // validateAndSave come back only through the observers for validation data, loading and
        // navigation.
        binding.lowerDrawerBrokerageModify.rightButtonOnClickListener = View.OnClickListener { brokerageModifyViewModel.validateAndSave() }
    }

    /**
     * Every edit pushes the full field text into the view model. setObserveForTextInputText skips
     * echoes of the same text, so the watcher and the observer do not loop.
     */
    private fun setTextChangedListeners() {
        // Nickname
        addTextChangedListener(binding.editTextAccountNickname) {
            brokerageModifyViewModel.setAccountNickname(it)
        }
        // Brokerage
        addTextChangedListener(binding.editTextBrokerageNumber) {
            brokerageModifyViewModel.setBrokerageNumber(it)
        }
        addTextChangedListener(binding.editTextConfirmBrokerageNumber) {
            brokerageModifyViewModel.setConfirmBrokerageNumber(it)
        }
        // Checking
        addTextChangedListener(binding.editTextCheckingNumber) {
            brokerageModifyViewModel.setCheckingNumber(it)
        }
        addTextChangedListener(binding.editTextConfirmCheckingNumber) {
            brokerageModifyViewModel.setConfirmCheckingNumber(it)
        }
    }

    // Observers

    private fun observeValidationErrors() {
        // Registered before the text listeners, but LiveData delivers only once the view lifecycle
        // reaches STARTED.
        brokerageModifyViewModel.validationViewData.observe(viewLifecycleOwner) {
            binding.brokerageAccountErrorAlert.apply {
                showCloseButton = false
                // A null emission or a null showAlert counts as false and hides the alert.
                isVisible = it?.showAlert == true
            }
            // When the data is null, the field feedback from the previous validation is left
            // unchanged.
            it?.let {
                val errors = it.validationErrors
                handleBrokerageNumberValidation(errors)
                handleCheckingNumberValidation(errors)
            }
        }
    }

    private fun observeBrokerageName() {
        brokerageModifyViewModel.brokerage.observe(viewLifecycleOwner) {
            binding.brokerageInstitutionTextView.text = it?.name
        }
    }

    private fun observeBrokerageNumberViewData() {
        // Null view data is ignored. isVisible shows or hides the whole brokerage section.
        brokerageModifyViewModel.brokerageNumberViewData.observe(viewLifecycleOwner) { viewData ->
            viewData?.let { data ->
                binding.layoutBrokerageAccount.isVisible = data.isVisible
                binding.textInputBrokerageNumber.hint = data.fieldTitle?.toString(context)
                binding.textInputConfirmBrokerageNumber.hint = data.confirmFieldTitle?.toString(context)

                // Helper text is written only while the field has no feedback text. For example,
                // once validation has set an ERROR message, a later view-data emission does not
                // overwrite it.
                if (binding.textInputBrokerageNumber.feedbackText == null) {
                    binding.textInputBrokerageNumber.updateFeedback(NORMAL, data.fieldHelperText?.toString(context))
                }
                if (binding.textInputConfirmBrokerageNumber.feedbackText == null) {
                    // The confirmation helper can carry its own feedback type, and NORMAL is used
                    // when it is absent.
                    binding.textInputConfirmBrokerageNumber.updateFeedback(
                        data.confirmFieldHelperText?.type ?: NORMAL,
                        data.confirmFieldHelperText?.feedbackText?.toString(context)
                    )
                }

                buildTooltip(binding.tooltipBrokerageAccountNumber, data.tooltip)

                // A null, empty or whitespace-only message hides the message view.
                if (data.message.isNullOrBlank()) {
                    binding.brokerageNumberMessageTextView.isVisible = false
                } else {
                    binding.brokerageNumberMessageTextView.apply {
                        isVisible = true
                        text = data.message
                    }
                }
            }
        }
    }

    /**
     * Restores text the view model already holds, such as after the view is recreated within the
     * same graph. setText fires the text watcher, which sends the same value back to the view
     * model.
     */
    private fun observeBrokerageNumbers() {
        setObserveForTextInputText(
            brokerageModifyViewModel.brokerageNumber,
            binding.editTextBrokerageNumber
        ) {
            binding.editTextBrokerageNumber.setText(it)
        }
        setObserveForTextInputText(
            brokerageModifyViewModel.confirmBrokerageNumber,
            binding.editTextConfirmBrokerageNumber
        ) {
            binding.editTextConfirmBrokerageNumber.setText(it)
        }
    }

    /**
     * Same handling as the brokerage section, applied to the checking section and its views.
     */
    private fun observeCheckingNumberViewData() {
        brokerageModifyViewModel.checkingNumberViewData.observe(viewLifecycleOwner) { viewData ->
            viewData?.let { data ->
                binding.layoutCheckingAccount.isVisible = data.isVisible
                binding.textInputCheckingNumber.hint = data.fieldTitle?.toString(context)
                binding.textInputConfirmCheckingNumber.hint = data.confirmFieldTitle?.toString(context)

                if (binding.textInputCheckingNumber.feedbackText == null) {
                    binding.textInputCheckingNumber.updateFeedback(NORMAL, data.fieldHelperText?.toString(context))
                }
                if (binding.textInputConfirmCheckingNumber.feedbackText == null) {
                    binding.textInputConfirmCheckingNumber.updateFeedback(
                        data.confirmFieldHelperText?.type ?: NORMAL,
                        data.confirmFieldHelperText?.feedbackText?.toString(context)
                    )
                }

                buildTooltip(binding.tooltipCheckingAccountNumber, data.tooltip)

                if (data.message.isNullOrBlank()) {
                    binding.checkingNumberMessageTextView.isVisible = false
                } else {
                    binding.checkingNumberMessageTextView.apply {
                        isVisible = true
                        text = data.message
                    }
                }
            }
        }
    }

    /**
     * Same restore-and-echo behaviour as observeBrokerageNumbers, for the checking number and its
     * confirmation.
     */
    private fun observeCheckingNumbers() {
        setObserveForTextInputText(
            brokerageModifyViewModel.checkingNumber,
            binding.editTextCheckingNumber
        ) {
            binding.editTextCheckingNumber.setText(it)
        }
        setObserveForTextInputText(
            brokerageModifyViewModel.confirmCheckingNumber,
            binding.editTextConfirmCheckingNumber
        ) {
            binding.editTextConfirmCheckingNumber.setText(it)
        }
    }

    /**
     * This is the second step of a two-step exit. The menu calls pressedExit(false), the view
     * model may emit dialog data, and confirming calls pressedExit(true).
     */
    private fun observeExitConfirmationDialog() {
        brokerageModifyViewModel.exitConfirmationDialogViewData.observe(viewLifecycleOwner) {
            it?.let {
                showExitDialogConfirmationViewData(it) {
                    brokerageModifyViewModel.pressedExit(true)
                }
            }
        }
    }

    /**
     * Back follows the same pattern. The app bar calls pressedBack() with no argument, and
     * confirming the dialog calls pressedBack(true).
     */
    private fun observeBackConfirmationDialog() {
        brokerageModifyViewModel.backConfirmationDialogViewData.observe(viewLifecycleOwner) {
            it?.let {
                showExitDialogConfirmationViewData(it) {
                    brokerageModifyViewModel.pressedBack(true)
                }
            }
        }
    }

    /**
     * Destinations arrive from the view model, and a null value does nothing.
     */
    private fun observeNavigationDestination() {
        brokerageModifyViewModel.navigationDestination.observe(viewLifecycleOwner) {
            it?.let {
                navigateToDestination(it)
            }
        }
    }

    private fun observePopSelf() {
        brokerageModifyViewModel.shouldPopSelf.observe(viewLifecycleOwner) {
            // Written as true == it because the LiveData value may be null. Both null and false
            // leave the fragment in place.
            if (true == it) {
                popSelf()
            }
        }
    }

    private fun observeExit() {
        // Only a true value closes the flow, using the slide-down animation.
        brokerageModifyViewModel.shouldExit.observe(viewLifecycleOwner) {
            if (true == it) {
                popToExitDestinationWithSlideDownAnimation()
            }
        }
    }

    private fun observeLoadingSpinner() {
        // The overlay's visibility follows the value even when it is null. The spinner's
        // description is announced for accessibility only when loading turns true.
        brokerageModifyViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.layoutLoadingIndicator.visibility = isLoading.toVisibility()
            if (true == isLoading) {
                binding.brokerageVerifySpinner.announceForAccessibility(binding.brokerageVerifySpinner.spinnerContentDescription)
            }
        }
    }

    // Setup view
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including a return to this destination, where the view
        // model kept by the graph scope is reused.
        brokerageModifyViewModel.prepare()

        observeBrokerageName()
        observeBrokerageNumberViewData()
        observeBrokerageNumbers()
        observeCheckingNumberViewData()
        observeCheckingNumbers()

        observeExitConfirmationDialog()
        observePopSelf()
        observeExit()
        observeBackConfirmationDialog()
        observeNavigationDestination()

        observeValidationErrors()
        observeLoadingSpinner()

        setTextChangedListeners()
        setContinueOnClickListener()

        // The nickname tooltip has no view data behind it, so only its host is set here, and
        // buildTooltip is never applied to it.
        binding.tooltipBrokerageAccountNickname.tooltipHost = this

        // Replaces any helper from an earlier view.
        windowHelper = FragmentRefCallbacks(requireActivity(), this)

    }

    /**
     * Overrides the base hook so that the app bar is configured from view-model data, with its
     * back action sent to pressedBack().
     */
    override fun setObserveForAppBarInfo() {
        brokerageModifyViewModel.appBarInfo.observe(viewLifecycleOwner) { appBarInfo ->
            appBarInfo?.let {
                setupAppBar(it) {
                    brokerageModifyViewModel.pressedBack()
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The exit menu item hides the keyboard and asks for exit without confirmation. Returning
        // true consumes the event. Any other item falls through to the superclass.
        return if (item.itemId == R.id.mmExitFlow) {
            dismissKeyboard()
            brokerageModifyViewModel.pressedExit(false)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    // Only pushes a new value when it differs from the field's current text
    private fun setObserveForTextInputText(
        observable: LiveData<String?>,
        textBinding: TextInputEditText,
        action: (String) -> Unit,
    ) {
        // Null values are skipped, and so are values equal to the current text. For example, when
        // the user types "123", the watcher sends "123" and the view model emits "123". That
        // matches the field, so setText is not called and the cursor stays where it is.
        observable.observe(viewLifecycleOwner) {
            if (it != null && it != textBinding.text.toString()) {
                action(it)
            }
        }
    }

    /**
     * Hides the keyboard, then shows a dialog that cannot be cancelled, so the user must pick one
     * of its two buttons.
     */
    private fun showExitDialogConfirmationViewData(
        confirmationViewData: DialogViewData,
        exitAction: () -> Unit,
    ) {
        dismissKeyboard()

        TorreVio.Builder(requireContext()).apply {
            title = confirmationViewData.title.toString(context)
            message = confirmationViewData.message.toString(context)
            cancelable = false
            // Only the destructive button runs exitAction. The close button's action is empty.
            addDestructiveButtonText(
                label = confirmationViewData.destructiveButtonTitle.toString(context),
                action = { _, _ ->
                    exitAction.invoke()
                }
            )
            // The dialog is shown on the child fragment manager under the tag
            // BROKERAGE_EXIT_CONFIRMATION, and both the exit and the back confirmations use that
            // tag.
            addButtonText(
                label = confirmationViewData.closeButtonTitle.toString(context),
                action = { _, _ ->

                }
            )
        }.build().show(childFragmentManager, "BROKERAGE_EXIT_CONFIRMATION")

    }
}
